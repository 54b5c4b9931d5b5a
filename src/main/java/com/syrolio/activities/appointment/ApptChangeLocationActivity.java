package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import kotlin.Unit;

/**
 * Changes the address where an appointment takes place.
 */
@SuppressLint("Registered")
public class ApptChangeLocationActivity extends BaseActivity {

    String address;
    String postcode;
    String appointmentId;
    boolean editMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        address = getIntent().getStringExtra("address");
        postcode = getIntent().getStringExtra("postcode");
        appointmentId = getIntent().getStringExtra("apptId");
        editMode = getIntent().getBooleanExtra("editMode", false);
    }

    /**
     * The location was saved: report success to the caller and close.
     */
    public static void onChangeLocationEvent(ApptChangeLocationActivity activity, Unit event) {
        activity.setResult(RESULT_OK);
        activity.finish();
    }
}
