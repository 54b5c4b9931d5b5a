package com.syrolio.dialogs;

import android.view.View;

/**
 * Index 0 dismisses and 1 runs the permission action. Any other value, not only 2, goes to
 * onPermissionDeniedClick.
 */
public final class ConsultationPermissionDialogClickListener implements View.OnClickListener {
    public final int index;
    public final ConsultationPermissionDialog dialog;

    public ConsultationPermissionDialogClickListener(ConsultationPermissionDialog consultationPermissionDialog, int i) {
        this.index = i;
        this.dialog = consultationPermissionDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                ConsultationPermissionDialog.onDismissClick(this.dialog, view);
                return;
            case 1:
                ConsultationPermissionDialog.onPermissionActionClick(this.dialog, view);
                return;
            default:
                ConsultationPermissionDialog.onPermissionDeniedClick(this.dialog, view);
                return;
        }
    }
}
