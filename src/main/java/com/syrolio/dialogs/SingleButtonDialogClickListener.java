package com.syrolio.dialogs;

import android.view.View;

/**
 * Index 0 routes to onPrimaryButtonClicked. Any other index routes to onCloseButtonClicked.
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
                SingleButtonDialog.onPrimaryButtonClicked(this.dialog, view);
                return;
            default:
                SingleButtonDialog.onCloseButtonClicked(this.dialog, view);
                return;
        }
    }
}
