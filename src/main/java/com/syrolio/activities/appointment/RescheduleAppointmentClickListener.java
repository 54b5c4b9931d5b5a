/*
 * Forwards clicks on the reschedule-appointment screen to one of three static handlers on the
 * activity, chosen by the action id given at construction. Id 0 handles the header, id 1 the close
 * button, and any other id the exit confirmation. Each handler gets the activity and the clicked
 * view.
 */
package com.syrolio.activities.appointment;

import android.view.View;

public final class RescheduleAppointmentClickListener implements View.OnClickListener {
    public final int actionId;
    public final RescheduleAppointmentActivity activity;

    public RescheduleAppointmentClickListener(RescheduleAppointmentActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        RescheduleAppointmentActivity rescheduleAppointmentActivity = this.activity;
        switch (i) {
            case 0:
                RescheduleAppointmentActivity.onHeaderClicked(rescheduleAppointmentActivity, view);
                return;
            case 1:
                RescheduleAppointmentActivity.onCloseButtonClicked(rescheduleAppointmentActivity, view);
                return;
            default:
                RescheduleAppointmentActivity.onExitConfirmed(rescheduleAppointmentActivity, view);
                return;
        }
    }
}
