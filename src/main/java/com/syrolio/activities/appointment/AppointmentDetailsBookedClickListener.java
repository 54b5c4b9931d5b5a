/*
 * Routes a button click on the booked-appointment screen to one of two static handlers on the
 * activity. Each handler gets the activity, the appointment details captured at construction and
 * the clicked view.
 */
package com.syrolio.activities.appointment;

import android.view.View;

import com.syrolio.webservice.entities.DcaAppointmentDetails;

public final class AppointmentDetailsBookedClickListener implements View.OnClickListener {
    public final int actionId;
    public final AppointmentDetailsBookedActivity activity;
    public final DcaAppointmentDetails details;

    public AppointmentDetailsBookedClickListener(AppointmentDetailsBookedActivity activity, DcaAppointmentDetails details, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
        this.details = details;
    }

    @Override
    public final void onClick(View view) {
        // Action id 0 picks the primary-button handler, and every other value, including negative
        // ones, picks the secondary one.
        switch (actionId) {
            case 0:
                AppointmentDetailsBookedActivity.onPrimaryButtonClick(activity, details, view);
                return;
            default:
                AppointmentDetailsBookedActivity.onSecondaryButtonClick(activity, details, view);
                return;
        }
    }
}
