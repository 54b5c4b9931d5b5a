package com.syrolio.dialogs;

import android.view.View;

/**
 * Index 0 routes to onCloseClick and every other index to onBackClick, on the dialog given at
 * construction.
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
                DcaCompleteYourProfileDialog.onCloseClick(this.dialog, view);
                return;
            default:
                DcaCompleteYourProfileDialog.onBackClick(this.dialog, view);
                return;
        }
    }
}
