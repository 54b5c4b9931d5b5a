package com.syrolio.dialogs;

import android.view.View;

/**
 * Index 0 closes and 1 goes back, both dismissing while showing. Any other value leaves: it
 * dismisses while showing and then tells the dialog's listener, as the leave button does.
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
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                return;
            case 1:
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                return;
            default:
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                this.dialog.listener.onLeaveClicked();
                return;
        }
    }
}
