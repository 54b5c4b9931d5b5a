package com.syrolio.dialogs;

import android.view.View;

import com.syrolio.managers.NavigationManager;

/**
 * Index 0 (close) and 1 (back) dismiss the dialog if it is showing; any other value opens the
 * member login page and dismisses. A mistyped index therefore leads to sign in instead of an error.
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
                NavigationManager.openUrlLinkExternally(this.dialog.getContext(), "https://member.clinic.example/Account/Login");
                this.dialog.dismiss();
                return;
        }
    }
}
