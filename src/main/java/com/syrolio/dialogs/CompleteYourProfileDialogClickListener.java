package com.syrolio.dialogs;

import android.view.View;

/**
 * Index 0 is the close view and every other index the go back button; both dismiss the dialog
 * passed in if it is showing.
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
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                return;
            default:
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                return;
        }
    }
}
