package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.managers.NavigationManager;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaAppointmentDetails;

/**
 * Details of an upcoming (booked) appointment.
 */
@SuppressLint("Registered")
public class AppointmentDetailsBookedActivity extends BaseActivity {

    DcaAppointment appointment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appointment = getIntent().getExtras() == null ? null : (DcaAppointment) getIntent().getExtras().get("appt");
    }

    DcaAppointmentDetails appointmentDetails;

    /**
     * The appointment this screen shows, for views that read it lazily.
     */
    public static Object provideLazyValue(AppointmentDetailsBookedActivity activity) {
        return activity.appointment;
    }

    public static void onAppointmentDetailsLoaded(AppointmentDetailsBookedActivity activity, DcaAppointmentDetails details) {
        activity.appointmentDetails = details;
    }

    /**
     * Opens the cancellation screen for these details.
     */
    public static void onPrimaryButtonClick(AppointmentDetailsBookedActivity activity, DcaAppointmentDetails details, View view) {
        NavigationManager.openCancelAppointmentActivityForResult(activity, null, details, null);
    }

    public static void onSecondaryButtonClick(AppointmentDetailsBookedActivity activity, DcaAppointmentDetails details, View view) {
        activity.finish();
    }
}
