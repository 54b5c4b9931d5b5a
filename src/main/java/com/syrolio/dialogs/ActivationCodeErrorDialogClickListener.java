package com.syrolio.dialogs;

import android.view.View;

/**
 * Index 0 closes through onCloseClicked. Every other index, not only 1, calls onTryAgainClicked.
 */
public final class ActivationCodeErrorDialogClickListener implements View.OnClickListener {
    public final int index;
    public final ActivationCodeErrorDialog dialog;

    public ActivationCodeErrorDialogClickListener(ActivationCodeErrorDialog activationCodeErrorDialog, int i) {
        this.index = i;
        this.dialog = activationCodeErrorDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                ActivationCodeErrorDialog.onCloseClicked(this.dialog, view);
                return;
            default:
                ActivationCodeErrorDialog.onTryAgainClicked(this.dialog, view);
                return;
        }
    }
}
