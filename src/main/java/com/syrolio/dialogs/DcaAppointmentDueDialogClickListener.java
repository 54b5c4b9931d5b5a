package com.syrolio.dialogs;

import android.view.View;

/**
 * Index 0 closes, 1 goes back, and any other value joins. Join is the default branch, so an
 * unknown index triggers onAppointmentDueDialogJoinClick.
 */
public final class DcaAppointmentDueDialogClickListener implements View.OnClickListener {
    public final int index;
    public final DcaAppointmentDueDialog dialog;

    public DcaAppointmentDueDialogClickListener(DcaAppointmentDueDialog dcaAppointmentDueDialog, int i) {
        this.index = i;
        this.dialog = dcaAppointmentDueDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.dialog.listener.onAppointmentDueDialogCloseClick();
                return;
            case 1:
                this.dialog.listener.onAppointmentDueDialogGoBackClick();
                return;
            default:
                this.dialog.listener.onAppointmentDueDialogJoinClick(this.dialog.appointment);
                return;
        }
    }
}
