/*
 * Routes clicks on a DcaVerificationPendingDialog's views to its static handlers using the index
 * fixed at construction. 0 reaches onFirstButtonClick and every other value reaches
 * onSecondButtonClick, each receiving the clicked view.
 */
package com.syrolio.dialogs;

import android.view.View;

public final class VerificationPendingDialogClickListener implements View.OnClickListener {
    public final int index;
    public final DcaVerificationPendingDialog dialog;

    public VerificationPendingDialogClickListener(DcaVerificationPendingDialog dcaVerificationPendingDialog, int index) {
        this.index = index;
        this.dialog = dcaVerificationPendingDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                DcaVerificationPendingDialog.onFirstButtonClick(this.dialog, view);
                return;
            default:
                DcaVerificationPendingDialog.onSecondButtonClick(this.dialog, view);
                return;
        }
    }
}
