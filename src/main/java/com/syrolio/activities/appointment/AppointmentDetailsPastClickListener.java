/*
 * Turns a click on the past-appointment screen into one of four activity actions, chosen by the
 * action id fixed at construction. The actions are fetching and saving the notes PDF, the fit note
 * or the GP referral PDF, or closing and opening appointment booking. Each handler receives the
 * activity and the clicked view.
 */
package com.syrolio.activities.appointment;

import android.view.View;

public final class AppointmentDetailsPastClickListener implements View.OnClickListener {
    public final int actionId;
    public final AppointmentDetailsPastActivity activity;

    public AppointmentDetailsPastClickListener(AppointmentDetailsPastActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        AppointmentDetailsPastActivity appointmentDetailsPastActivity = this.activity;
        switch (i) {
            case 0:
                AppointmentDetailsPastActivity.callGetAndSaveAppointmentNotesPdf(appointmentDetailsPastActivity, view);
                return;
            case 1:
                AppointmentDetailsPastActivity.callGetAndSaveFitNote(appointmentDetailsPastActivity, view);
                return;
            case 2:
                AppointmentDetailsPastActivity.callGetAndSaveGpReferralPdf(appointmentDetailsPastActivity, view);
                return;
            // Any id other than 0, 1 or 2, negative ones included, falls through to
            // close-and-book, so an unexpected id does not throw here but starts that navigation.
            default:
                AppointmentDetailsPastActivity.callCloseAndOpenBookAppointment(appointmentDetailsPastActivity, view);
                return;
        }
    }
}
