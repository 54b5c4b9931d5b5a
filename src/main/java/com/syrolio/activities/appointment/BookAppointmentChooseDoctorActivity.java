/*
 * Shows a single-choice list of the doctors passed in the intent, pre-checking the row at the
 * incoming doctorIndex. onDoctorItemClick stores a tapped position in doctorIndex. The primary
 * handler returns that index together with the same doctors list, so the caller can read the
 * choice by position. The secondary handler closes without setting a result.
 */
package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.webservice.entities.DcaAvailableDoctor;

/**
 * Picks one doctor from the list passed in; the index of the choice is returned with the list.
 */
@SuppressLint("Registered")
public class BookAppointmentChooseDoctorActivity extends BaseActivity {

    java.util.ArrayList<DcaAvailableDoctor> doctors;
    int doctorIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras leave the list null; the name loop below then adds nothing, so the list
        // shows no rows.
        doctors = getIntent().getExtras() == null ? null : (java.util.ArrayList<DcaAvailableDoctor>) getIntent().getExtras().get("doctors");
        // Defaults to 0, the first row, when the caller gives no index.
        doctorIndex = getIntent().getIntExtra("doctorIndex", 0);
        setContentView(R.layout.activity_choose_from_list);
        java.util.ArrayList<String> names = new java.util.ArrayList<>();
        for (int i = 0; doctors != null && i < doctors.size(); i++) {
            names.add(doctors.get(i).getDoctorName());
        }
        ListView listView = findViewById(R.id.choose_list_view);
        // Single-choice mode keeps at most one row checked, so checking a new row unchecks the
        // previous one.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        listView.setItemChecked(doctorIndex, true);
        listView.setOnItemClickListener(new ItemClickDispatcher(this, 0));
        findViewById(R.id.primary_button).setOnClickListener(new BookAppointmentChooseDoctorClickListener(this, 0));
        findViewById(R.id.secondary_button).setOnClickListener(new BookAppointmentChooseDoctorClickListener(this, 1));
    }

    public static void onDoctorItemClick(BookAppointmentChooseDoctorActivity activity, AdapterView<?> parent, View view, int position, long id) {
        activity.doctorIndex = position;
    }

    public static void onPrimaryButtonClick(BookAppointmentChooseDoctorActivity activity, View view) {
        // The list goes back with the index, so the result stands on its own; e.g. index 2 means
        // doctors.get(2).
        activity.setResult(RESULT_OK, new Intent().putExtra("doctorIndex", activity.doctorIndex).putExtra("doctors", activity.doctors));
        activity.finish();
    }

    public static void onSecondaryButtonClick(BookAppointmentChooseDoctorActivity activity, View view) {
        activity.finish();
    }
}
