/*
 * Routes clicks on a DcaBookingForMinorsDialog's views to its static handlers, passing the clicked
 * view. The index fixed at construction decides which handler runs.
 */
package com.syrolio.dialogs;

import android.view.View;

public final class DcaBookingForMinorsDialogClickListener implements View.OnClickListener {
    public final int index;
    public final DcaBookingForMinorsDialog dialog;

    public DcaBookingForMinorsDialogClickListener(DcaBookingForMinorsDialog dcaBookingForMinorsDialog, int i) {
        this.index = i;
        this.dialog = dcaBookingForMinorsDialog;
    }

    @Override
    public final void onClick(View view) {
        // Only index 0 reaches onCloseClick. Every other value, negatives included, reaches
        // onPositiveClick.
        switch (this.index) {
            case 0:
                DcaBookingForMinorsDialog.onCloseClick(this.dialog, view);
                return;
            default:
                DcaBookingForMinorsDialog.onPositiveClick(this.dialog, view);
                return;
        }
    }
}
