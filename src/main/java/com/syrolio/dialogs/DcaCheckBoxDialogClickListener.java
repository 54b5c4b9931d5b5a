package com.syrolio.dialogs;

import android.view.View;

/**
 * Index 0 calls onCloseClick. Any other index calls onNegativeClick through the default branch.
 */
public final class DcaCheckBoxDialogClickListener implements View.OnClickListener {
    public final int index;
    public final DcaCheckBoxDialog dialog;

    public DcaCheckBoxDialogClickListener(DcaCheckBoxDialog dcaCheckBoxDialog, int i) {
        this.index = i;
        this.dialog = dcaCheckBoxDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                DcaCheckBoxDialog.onCloseClick(this.dialog, view);
                return;
            default:
                DcaCheckBoxDialog.onNegativeClick(this.dialog, view);
                return;
        }
    }
}
