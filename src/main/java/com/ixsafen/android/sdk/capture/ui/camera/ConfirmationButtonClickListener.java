/*
 * Forwards a click on a confirmation step button to one of seven static ConfirmationStepButtons
 * handlers. The stored buttons object and the clicked view are passed on, and the handler is
 * chosen by an index fixed at construction.
 */
package com.ixsafen.android.sdk.capture.ui.camera;

import android.view.View;

// Click listener shared by the confirmation step buttons; the index selects which handler runs.
public final class ConfirmationButtonClickListener implements View.OnClickListener {
    /**
     * Indexes 0 to 5 each pick the clickLambda with the same number. Every other value, including
     * negative ones, picks clickLambda6, so index 9 runs clickLambda6 rather than failing.
     */
    public final int caseIndex;
    public final ConfirmationStepButtons buttons;

    public ConfirmationButtonClickListener(ConfirmationStepButtons confirmationStepButtons, int i) {
        this.caseIndex = i;
        this.buttons = confirmationStepButtons;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseIndex;
        ConfirmationStepButtons confirmationStepButtons = this.buttons;
        switch (i) {
            case 0:
                ConfirmationStepButtons.clickLambda0(confirmationStepButtons, view);
                return;
            case 1:
                ConfirmationStepButtons.clickLambda1(confirmationStepButtons, view);
                return;
            case 2:
                ConfirmationStepButtons.clickLambda2(confirmationStepButtons, view);
                return;
            case 3:
                ConfirmationStepButtons.clickLambda3(confirmationStepButtons, view);
                return;
            case 4:
                ConfirmationStepButtons.clickLambda4(confirmationStepButtons, view);
                return;
            case 5:
                ConfirmationStepButtons.clickLambda5(confirmationStepButtons, view);
                return;
            default:
                ConfirmationStepButtons.clickLambda6(confirmationStepButtons, view);
                return;
        }
    }
}
