package com.syrolio.dialogs;

import android.view.View;

/**
 * Index 0 is the close view and every other index the back button; both dismiss the dialog given
 * at construction if it is showing.
 */
public final class DcaCompleteYourProfileDialogClickListener implements View.OnClickListener {
    public final int index;
    public final DcaCompleteYourProfileDialog dialog;

    public DcaCompleteYourProfileDialogClickListener(DcaCompleteYourProfileDialog dcaCompleteYourProfileDialog, int i) {
        this.index = i;
        this.dialog = dcaCompleteYourProfileDialog;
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
