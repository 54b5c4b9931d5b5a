/*
 * Routes clicks on a DcaRatingDialog's views to its static handlers using an index fixed at
 * construction. Indexes 0 and 1 share onFirstOrSecondButtonClick, which receives the clicked view,
 * and every other value calls onThirdButtonClick.
 */
package com.syrolio.dialogs;

import android.view.View;

public final class RatingDialogClickListener implements View.OnClickListener {
    public final int index;
    public final DcaRatingDialog dialog;

    public RatingDialogClickListener(DcaRatingDialog dcaRatingDialog, int index) {
        this.index = index;
        this.dialog = dcaRatingDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                DcaRatingDialog.onFirstOrSecondButtonClick(this.dialog, view);
                return;
            case 1:
                DcaRatingDialog.onFirstOrSecondButtonClick(this.dialog, view);
                return;
            default:
                DcaRatingDialog.onThirdButtonClick(this.dialog, view);
                return;
        }
    }
}
