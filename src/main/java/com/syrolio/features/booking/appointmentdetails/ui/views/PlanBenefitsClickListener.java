package com.syrolio.features.booking.appointmentdetails.ui.views;

import android.view.View;

public final class PlanBenefitsClickListener implements android.view.View.OnClickListener {
    public final int id;
    public final PlanBenefitsDialog dialog;

    public PlanBenefitsClickListener(PlanBenefitsDialog planBenefitsDialog, int i) {
        this.id = i;
        this.dialog = planBenefitsDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        PlanBenefitsDialog planBenefitsDialog = this.dialog;
        // Both branches receive the same dialog. Id 0 goes to AvailableBenefitsView's handler, and
        // any other id goes to the dialog's own.
        switch (i) {
            case 0:
                AvailableBenefitsView.onBenefitsDialogClicked(planBenefitsDialog, view);
                return;
            default:
                PlanBenefitsDialog.onViewClicked(planBenefitsDialog, view);
                return;
        }
    }
}
