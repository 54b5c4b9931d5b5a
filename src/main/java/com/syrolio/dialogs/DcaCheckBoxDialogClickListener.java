/*
 * Holds a DcaCheckBoxDialog and an index that is set once at construction. onClick ignores the
 * clicked view and leaves closing to the dialog's own dismissDialog rather than calling dismiss
 * directly.
 */
package com.syrolio.dialogs;

import android.view.View;

/**
 * Index 0 (close) and any other index (negative, through the default branch) call dismissDialog.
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
                this.dialog.dismissDialog();
                return;
            default:
                this.dialog.dismissDialog();
                return;
        }
    }
}
