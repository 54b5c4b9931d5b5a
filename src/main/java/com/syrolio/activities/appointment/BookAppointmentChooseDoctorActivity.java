package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.webservice.entities.DcaAvailableDoctor;

/**
 * Picks one doctor from the list passed in; the index of the choice is returned.
 */
@SuppressLint("Registered")
public class BookAppointmentChooseDoctorActivity extends BaseActivity {

    java.util.ArrayList<DcaAvailableDoctor> doctors;
    int doctorIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doctors = getIntent().getExtras() == null ? null : (java.util.ArrayList<DcaAvailableDoctor>) getIntent().getExtras().get("doctors");
        doctorIndex = getIntent().getIntExtra("doctorIndex", 0);
    }

    public static void onDoctorItemClick(BookAppointmentChooseDoctorActivity activity, AdapterView<?> parent, View view, int position, long id) {
        activity.doctorIndex = position;
    }

    public static void onPrimaryButtonClick(BookAppointmentChooseDoctorActivity activity, View view) {
        activity.setResult(RESULT_OK, new Intent().putExtra("doctorIndex", activity.doctorIndex));
        activity.finish();
    }

    public static void onSecondaryButtonClick(BookAppointmentChooseDoctorActivity activity, View view) {
        activity.finish();
    }
}
