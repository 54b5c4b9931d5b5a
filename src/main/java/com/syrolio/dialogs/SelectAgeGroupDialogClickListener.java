/*
 * Routes clicks on a DcaSelectAgeGroupDialog's views to its static handlers and passes the clicked
 * view. Index 0 calls onFirstButtonClick; any other value, negatives included, calls
 * onSecondButtonClick.
 */
package com.syrolio.dialogs;

import android.view.View;

public final class SelectAgeGroupDialogClickListener implements View.OnClickListener {
    public final int index;
    public final DcaSelectAgeGroupDialog dialog;

    public SelectAgeGroupDialogClickListener(DcaSelectAgeGroupDialog dcaSelectAgeGroupDialog, int index) {
        this.index = index;
        this.dialog = dcaSelectAgeGroupDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                DcaSelectAgeGroupDialog.onFirstButtonClick(this.dialog, view);
                return;
            default:
                DcaSelectAgeGroupDialog.onSecondButtonClick(this.dialog, view);
                return;
        }
    }
}
