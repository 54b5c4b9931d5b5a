/*
 * Forwards clicks on the follow-up appointment picker to the activity along with the clicked view.
 * Action id 0 runs the cancel-button handler and any other id runs the done-button handler, so an
 * unexpected id counts as done.
 */
package com.syrolio.activities.appointment;

import android.view.View;

public final class PickFollowUpAppointmentClickListener implements View.OnClickListener {
    public final int actionId;
    public final PickFollowUpAppointmentActivity activity;

    public PickFollowUpAppointmentClickListener(PickFollowUpAppointmentActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        PickFollowUpAppointmentActivity pickFollowUpAppointmentActivity = this.activity;
        switch (i) {
            case 0:
                PickFollowUpAppointmentActivity.onCancelButtonClick(pickFollowUpAppointmentActivity, view);
                return;
            default:
                PickFollowUpAppointmentActivity.onDoneButtonClick(pickFollowUpAppointmentActivity, view);
                return;
        }
    }
}
