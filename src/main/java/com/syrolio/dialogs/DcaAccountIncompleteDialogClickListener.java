package com.syrolio.dialogs;

import android.view.View;

/**
 * Index 0 calls onCloseClick, 1 calls onBackClick, and any other value calls onSignInClick. A
 * mistyped index therefore leads to sign in instead of an error.
 */
public final class DcaAccountIncompleteDialogClickListener implements View.OnClickListener {
    public final int index;
    public final DcaAccountIncompleteDialog dialog;

    public DcaAccountIncompleteDialogClickListener(DcaAccountIncompleteDialog dcaAccountIncompleteDialog, int i) {
        this.index = i;
        this.dialog = dcaAccountIncompleteDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                DcaAccountIncompleteDialog.onCloseClick(this.dialog, view);
                return;
            case 1:
                DcaAccountIncompleteDialog.onBackClick(this.dialog, view);
                return;
            default:
                DcaAccountIncompleteDialog.onSignInClick(this.dialog, view);
                return;
        }
    }
}
