/*
 * Click listener for a SingleButtonDialog. Its branch, chosen by an index fixed at construction,
 * decides whether the caller's handler runs before the dialog closes.
 */
package com.syrolio.dialogs;

import android.view.View;

/**
 * Index 0 runs the caller's button listener, then dismisses. Any other index (close) only dismisses.
 */
public final class SingleButtonDialogClickListener implements View.OnClickListener {
    public final int index;
    public final SingleButtonDialog dialog;

    public SingleButtonDialogClickListener(SingleButtonDialog singleButtonDialog, int i) {
        this.index = i;
        this.dialog = singleButtonDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                // getOnButtonClicked is read when the click happens and is called with the clicked
                // view. If it throws, dismiss is skipped.
                this.dialog.getOnButtonClicked().onClick(view);
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
