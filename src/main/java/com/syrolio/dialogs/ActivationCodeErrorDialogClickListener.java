/*
 * Click listener bound to one ActivationCodeErrorDialog. The index is fixed at construction and
 * selects a branch in onClick, but both branches dismiss that same dialog and ignore the clicked
 * view.
 */
package com.syrolio.dialogs;

import android.view.View;

/**
 * Index 0 (close) and every other index, not only 1 (try again), dismiss the dialog.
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
        // Dismiss is called without an isShowing check, so every click goes straight to dismiss.
        switch (this.index) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
