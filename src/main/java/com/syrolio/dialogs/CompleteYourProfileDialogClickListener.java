package com.syrolio.dialogs;

import android.view.View;

/**
 * Index 0 maps to onCloseClick and every other index to onGoBackClick, both on the dialog passed
 * in.
 */
public final class CompleteYourProfileDialogClickListener implements View.OnClickListener {
    public final int index;
    public final CompleteYourProfileDialog dialog;

    public CompleteYourProfileDialogClickListener(CompleteYourProfileDialog completeYourProfileDialog, int i) {
        this.index = i;
        this.dialog = completeYourProfileDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                CompleteYourProfileDialog.onCloseClick(this.dialog, view);
                return;
            default:
                CompleteYourProfileDialog.onGoBackClick(this.dialog, view);
                return;
        }
    }
}
