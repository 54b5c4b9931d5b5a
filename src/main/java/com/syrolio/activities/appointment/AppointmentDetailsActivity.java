package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;

/**
 * Details of a hospital or specialist appointment found in the appointments list.
 */
@SuppressLint("Registered")
public class AppointmentDetailsActivity extends BaseActivity {

    String appointmentId;
    int appointmentType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appointmentId = getIntent().getStringExtra("apptId");
        appointmentType = getIntent().getIntExtra("appointmentType", 0);
    }
}
