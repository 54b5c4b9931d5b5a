/*
 * Shows a booked appointment in two stages. onCreate fills the text views from the DcaAppointment
 * passed under "appt", or finishes at once when there is none. loadDetails then fetches the full
 * details through the appointments manager and hands them to an AppointmentDetailsBookedConsumer
 * with index 0. onAppointmentDetailsLoaded stores such details and sets up the cancel button. A
 * RESULT_OK from the cancellation screen is passed back to this screen's caller.
 */
package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.managers.AppointmentsManagerContract;
import com.syrolio.managers.NavigationManager;
import com.syrolio.util.DateUtils;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaAppointmentDetails;
import com.syrolio.webservice.entities.DcaAppointmentType;
import com.syrolio.webservice.retrofit.ResultWrapper;

import javax.inject.Inject;

/**
 * Details of an upcoming (booked) appointment: who, when and how, loaded from the server, with a
 * cancel button while the appointment can still be cancelled.
 */
@SuppressLint("Registered")
public class AppointmentDetailsBookedActivity extends BaseActivity {

    DcaAppointment appointment;

    @Inject
    AppointmentsManagerContract appointmentsManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extras at all the appointment is null too, which the check below handles.
        appointment = getIntent().getExtras() == null ? null : (DcaAppointment) getIntent().getExtras().get("appt");
        setContentView(R.layout.activity_appointment_details_booked);
        if (appointment == null) {
            // Returning here stops every later step, all of which read the appointment.
            finish();
            return;
        }
        ((TextView) findViewById(R.id.doctor_name_text_view)).setText(appointment.getDoctorName());
        ((TextView) findViewById(R.id.appt_date_text_view)).setText(
                DateUtils.getFormattedDateTimeStringWithoutTimezone(appointment.getOriginalStartTime()));
        ((TextView) findViewById(R.id.appointment_type_value_text_view)).setText(
                appointment.getCurrentType() == DcaAppointmentType.APPOINTMENT_TYPE_PHONE ? R.string.appt_details_type_phone
                        : R.string.appt_details_type_video);
        ((TextView) findViewById(R.id.appt_reference_text_view)).setText(appointment.getAppointmentReferenceNumber());
        ((TextView) findViewById(R.id.appt_for_text_view)).setText(appointment.getPatientName());
        // The secondary listener is built without details because onSecondaryButtonClick ignores
        // them; the cancel listener gets its details once they load.
        findViewById(R.id.secondary_button).setOnClickListener(new AppointmentDetailsBookedClickListener(this, null, 1));
        loadDetails();
    }

    private void loadDetails() {
        showLoader();
        disposables.add(appointmentsManager.fetchAppointmentDetails(appointment.getId())
                .subscribeWith(new ResultWrapper<DcaAppointmentDetails>(this) {
                    @Override
                    public void onResult(@NonNull DcaAppointmentDetails details) {
                        new AppointmentDetailsBookedConsumer(AppointmentDetailsBookedActivity.this, 0).accept(details);
                    }
                }));
    }

    /**
     * Null until the details fetch succeeds.
     */
    DcaAppointmentDetails appointmentDetails;

    /**
     * The appointment this screen shows, for views that read it lazily.
     */
    public static Object provideLazyValue(AppointmentDetailsBookedActivity activity) {
        return activity.appointment;
    }

    public static void onAppointmentDetailsLoaded(AppointmentDetailsBookedActivity activity, DcaAppointmentDetails details) {
        activity.appointmentDetails = details;
        View cancel = activity.findViewById(R.id.primary_button);
        // isCancelable decides visibility; e.g. details that cannot be cancelled hide the button
        // with GONE, so it takes no space.
        cancel.setVisibility(details.isCancelable() ? View.VISIBLE : View.GONE);
        // The listener carries these details because onPrimaryButtonClick passes them on to the
        // cancellation screen.
        cancel.setOnClickListener(new AppointmentDetailsBookedClickListener(activity, details, 0));
    }

    /**
     * Opens the cancellation screen for these details.
     */
    public static void onPrimaryButtonClick(AppointmentDetailsBookedActivity activity, DcaAppointmentDetails details, View view) {
        // Passes the details and the appointment's original start time; the call is named for a
        // result, which onActivityResult reads.
        NavigationManager.openCancelAppointmentActivityForResult(activity, null, details,
                activity.appointment.getOriginalStartTime());
    }

    public static void onSecondaryButtonClick(AppointmentDetailsBookedActivity activity, DcaAppointmentDetails details, View view) {
        activity.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled appointment is no longer booked: back to the list, which reloads.
        if (requestCode == NavigationManager.REQUEST_CODE_CANCEL_APPT && resultCode == Activity.RESULT_OK) {
            // Any other request code or result, such as the user backing out, leaves this screen
            // open.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
