/*
 * Adapts an androidx Observer to one of four static callbacks on the past-appointment activity,
 * chosen by the kind code fixed at construction. Each value from onChanged is cast to the type
 * that callback expects. The observed stream's element type must therefore match the kind, or the
 * cast throws on the first change.
 */
package com.syrolio.activities.appointment;

import androidx.lifecycle.Observer;

import com.syrolio.util.Event;
import com.syrolio.views.model.SpecialistReviewUiBinding;
import com.syrolio.webservice.entities.DcaAppointment;

public final class AppointmentObserver implements Observer {
    /**
     * Selects the callback: 0 takes a specialist review binding, 1 a prescription navigation
     * Event, 2 an in-progress dialog Event, and any other value the appointment itself.
     */
    public final int kind;
    public final AppointmentDetailsPastActivity owner;

    public AppointmentObserver(AppointmentDetailsPastActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        AppointmentDetailsPastActivity owner = this.owner;
        Object value2 = value;
        switch (this.kind) {
            case 0:
                AppointmentDetailsPastActivity.callShowSpecialistReview(
                    owner,
                    (SpecialistReviewUiBinding) value2
                );
                return;
            case 1:
                AppointmentDetailsPastActivity.callSetUpPrescriptionNavigation(
                    owner,
                    (Event) value2
                );
                return;
            case 2:
                AppointmentDetailsPastActivity.callShowPrescriptionInProgressDialog(
                    owner,
                    (Event) value2
                );
                return;
            // Kind 3, or any value outside 0 to 2, such as -1, sends a DcaAppointment to
            // callSetAppointmentAndInit.
            default:
                AppointmentDetailsPastActivity.callSetAppointmentAndInit(
                    owner,
                    (DcaAppointment) value2
                );
                return;
        }
    }
}
