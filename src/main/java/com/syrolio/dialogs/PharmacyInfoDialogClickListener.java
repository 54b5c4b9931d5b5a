/*
 * Routes clicks on PharmacyInfoDialog's buttons to its static handlers using the index set at
 * construction. 0 is pick again and 1 is continue; any other value, such as the 2 used for the
 * close button, closes.
 */
package com.syrolio.dialogs;

import android.view.View;

public final class PharmacyInfoDialogClickListener implements View.OnClickListener {
    public final int index;
    public final PharmacyInfoDialog dialog;

    public PharmacyInfoDialogClickListener(PharmacyInfoDialog pharmacyInfoDialog, int index) {
        this.index = index;
        this.dialog = pharmacyInfoDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                PharmacyInfoDialog.onPickAgainClick(this.dialog, view);
                return;
            case 1:
                PharmacyInfoDialog.onContinueClick(this.dialog, view);
                return;
            default:
                PharmacyInfoDialog.onCloseClick(this.dialog, view);
                return;
        }
    }
}
