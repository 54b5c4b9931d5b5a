package com.syrolio.dialogs;

import android.view.View;

/**
 * Index 0 closes, 1 goes back, and any other value calls onLeaveClick as the default branch.
 */
public final class DcaDialogContactPreferencesClickListener implements View.OnClickListener {
    public final int index;
    public final DcaDialogContactPreferences dialog;

    public DcaDialogContactPreferencesClickListener(DcaDialogContactPreferences dcaDialogContactPreferences, int i) {
        this.index = i;
        this.dialog = dcaDialogContactPreferences;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                DcaDialogContactPreferences.onCloseClick(this.dialog, view);
                return;
            case 1:
                DcaDialogContactPreferences.onBackClick(this.dialog, view);
                return;
            default:
                DcaDialogContactPreferences.onLeaveClick(this.dialog, view);
                return;
        }
    }
}
