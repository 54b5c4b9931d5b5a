/*
 * Closes the health-concern step of a booking. The primary button sets RESULT_OK for the caller
 * before finishing. The secondary button finishes without setting a result, so the caller sees
 * Android's default RESULT_CANCELED.
 */
package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;

/**
 * Picks the health concern of a booking.
 */
@SuppressLint("Registered")
public class BookAppointmentChooseHealthConcernActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * This handler is static and takes the activity as an argument. setResult comes before finish
     * so the result is already in place when the activity closes.
     */
    public static void onPrimaryButtonClick(BookAppointmentChooseHealthConcernActivity activity, View view) {
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    public static void onSecondaryButtonClick(BookAppointmentChooseHealthConcernActivity activity, View view) {
        activity.finish();
    }
}
