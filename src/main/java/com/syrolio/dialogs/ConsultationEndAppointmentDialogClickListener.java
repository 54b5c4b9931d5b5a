package com.syrolio.dialogs;

import android.view.View;

/**
 * Index 0 closes the wizard, 1 goes back, and any other value ends. Because of the default branch,
 * an unknown index calls onEndClick.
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
                ConsultationEndAppointmentDialog.onCloseWizardClick(this.dialog, view);
                return;
            case 1:
                ConsultationEndAppointmentDialog.onGoBackClick(this.dialog, view);
                return;
            default:
                ConsultationEndAppointmentDialog.onEndClick(this.dialog, view);
                return;
        }
    }
}
