package com.syrolio.features.booking.appointmentdetails.ui.views;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class AppointmentActionClickListener implements android.view.View.OnClickListener {
    public final int id;
    /**
     * Typed as the shared interface, but each case casts to its own class. The object must match
     * the id, or the click throws ClassCastException.
     */
    public final View.OnCreateContextMenuListener target;

    public AppointmentActionClickListener(View.OnCreateContextMenuListener obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        View.OnCreateContextMenuListener obj = this.target;
        switch (i) {
            case 0:
                AppointmentSlotSwitchView.onViewClicked((Fragment) obj, view);
                return;
            case 1:
                ClinicianInfoBottomSheet.onViewClicked((ClinicianInfoBottomSheet) obj, view);
                return;
            // Any id other than 0 or 1 expects a RescheduleAppointmentErrorDialog.
            default:
                RescheduleAppointmentErrorDialog.onViewClicked((RescheduleAppointmentErrorDialog) obj, view);
                return;
        }
    }
}
