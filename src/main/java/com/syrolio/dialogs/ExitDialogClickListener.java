/*
 * Routes clicks on an ExitDialog's close and go back views to its static handlers and passes the
 * clicked view. Index 0 goes to onCloseClick and every other value to onGoBackClick.
 */
package com.syrolio.dialogs;

import android.view.View;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final int index;
    public final ExitDialog dialog;

    public ExitDialogClickListener(ExitDialog exitDialog, int index) {
        this.index = index;
        this.dialog = exitDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                ExitDialog.onCloseClick(this.dialog, view);
                return;
            default:
                ExitDialog.onGoBackClick(this.dialog, view);
                return;
        }
    }
}
