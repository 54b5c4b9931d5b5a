/*
 * Routes a click tied to a PlanBenefitsDialog: id 0 goes to a handler on AvailableBenefitsView and
 * any other id to the dialog's own handler. Both receive the same dialog and the clicked View.
 */
package com.syrolio.features.booking.appointmentdetails.ui.views;

import android.view.View;

public final class PlanBenefitsClickListener implements android.view.View.OnClickListener {
    public final int id;
    public final PlanBenefitsDialog dialog;

    public PlanBenefitsClickListener(PlanBenefitsDialog planBenefitsDialog, int id) {
        this.id = id;
        this.dialog = planBenefitsDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0:
                AvailableBenefitsView.onBenefitsDialogClicked(dialog, view);
                return;
            default:
                PlanBenefitsDialog.onViewClicked(dialog, view);
                return;
        }
    }
}
