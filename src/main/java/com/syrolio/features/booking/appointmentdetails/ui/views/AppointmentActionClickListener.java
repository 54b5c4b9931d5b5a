/*
 * Dispatches a click to one of three screen handlers by id: 0 goes to AppointmentSlotSwitchView, 1
 * to ClinicianInfoBottomSheet, and any other value to RescheduleAppointmentErrorDialog.
 */
package com.syrolio.features.booking.appointmentdetails.ui.views;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class AppointmentActionClickListener implements android.view.View.OnClickListener {
    public final int id;
    public final View.OnCreateContextMenuListener target;

    public AppointmentActionClickListener(View.OnCreateContextMenuListener target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0:
                // Casts the target to Fragment and passes it to a static handler on
                // AppointmentSlotSwitchView, so for id 0 the target is a fragment, not the view.
                AppointmentSlotSwitchView.onViewClicked((Fragment) target, view);
                return;
            case 1:
                ClinicianInfoBottomSheet.onViewClicked((ClinicianInfoBottomSheet) target, view);
                return;
            default:
                RescheduleAppointmentErrorDialog.onViewClicked((RescheduleAppointmentErrorDialog) target, view);
                return;
        }
    }
}
