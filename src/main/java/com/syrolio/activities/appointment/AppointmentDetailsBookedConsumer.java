/*
 * Forwards a loaded appointment-details value to the booked-appointment activity's load handler.
 * Any value that is not a DcaAppointmentDetails fails the cast with a ClassCastException before
 * the handler runs.
 */
package com.syrolio.activities.appointment;

import com.syrolio.functional.Consumer;
import com.syrolio.webservice.entities.DcaAppointmentDetails;

public final class AppointmentDetailsBookedConsumer implements Consumer {
    public final int actionId;
    public final AppointmentDetailsBookedActivity activity;

    public AppointmentDetailsBookedConsumer(AppointmentDetailsBookedActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        AppointmentDetailsBookedActivity.onAppointmentDetailsLoaded(this.activity, (DcaAppointmentDetails) obj);
    }
}
