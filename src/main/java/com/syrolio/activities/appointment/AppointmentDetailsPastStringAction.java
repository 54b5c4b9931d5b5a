/*
 * Binds a past-appointment activity to one string argument and offers it both as a no-argument
 * action and as a Boolean consumer. invoke uses the action id to pick one of four file downloads
 * for that string: fit note, GP referral, an approved PDF, or appointment notes. accept passes the
 * string and the received Boolean to the save-if-approved handler whatever the action id.
 */
package com.syrolio.activities.appointment;

import com.syrolio.functional.Consumer;
import com.syrolio.functional.Function0;

public final class AppointmentDetailsPastStringAction implements Function0, Consumer {
    public final int actionId;
    public final AppointmentDetailsPastActivity activity;
    public final String argument;

    public AppointmentDetailsPastStringAction(AppointmentDetailsPastActivity activity, String argument, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
        this.argument = argument;
    }

    @Override
    public final void invoke() {
        int i = this.actionId;
        String str = this.argument;
        AppointmentDetailsPastActivity appointmentDetailsPastActivity = this.activity;
        switch (i) {
            case 0:
                AppointmentDetailsPastActivity.callGetAndSaveFitNoteFile(appointmentDetailsPastActivity, str);
                return;
            case 1:
                AppointmentDetailsPastActivity.callDownloadGpReferralFile(appointmentDetailsPastActivity, str);
                return;
            case 2:
                AppointmentDetailsPastActivity.callOnDownloadPdfFileApproved(appointmentDetailsPastActivity, str);
                return;
            // Ids other than 0, 1 and 2 all download the appointment notes file for the stored
            // string.
            default:
                AppointmentDetailsPastActivity.callDownloadAppointmentNotesFile(appointmentDetailsPastActivity, str);
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        // A non-Boolean value throws ClassCastException here.
        AppointmentDetailsPastActivity.callGetAndSavePdfIfApproved(this.activity, this.argument, (Boolean) obj);
    }
}
