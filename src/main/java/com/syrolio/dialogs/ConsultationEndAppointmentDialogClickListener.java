package com.syrolio.dialogs;

import android.view.View;

/**
 * Index 0 closes the wizard, 1 goes back, and any other value ends. Because of the default branch,
 * an unknown index runs the end callback.
 */
public final class ConsultationEndAppointmentDialogClickListener implements View.OnClickListener {
    public final int index;
    public final ConsultationEndAppointmentDialog dialog;

    public ConsultationEndAppointmentDialogClickListener(ConsultationEndAppointmentDialog consultationEndAppointmentDialog, int i) {
        this.index = i;
        this.dialog = consultationEndAppointmentDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                return;
            case 1:
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                return;
            default:
                this.dialog.onEndClicked.invoke();
                this.dialog.onEndClicked = null;
                this.dialog.dismiss();
                return;
        }
    }
}
