/*
 * Click listener for a ConsultationPermissionDialog that passes the chosen outcome to the dialog's
 * permissionManager, picking the outcome by an index set at construction.
 */
package com.syrolio.dialogs;

import android.view.View;

/**
 * Index 0 dismisses and 1 runs the permission action. Any other value, not only 2, reports a
 * denial and dismisses.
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
                this.dialog.dismiss();
                return;
            case 1:
                // The dialog is dismissed before the manager is called, so the settings screen or
                // system prompt opens with this dialog already closed.
                this.dialog.dismiss();
                // shouldOpenSettings is read from the dialog when the click happens, not when the
                // listener is built.
                if (this.dialog.shouldOpenSettings) {
                    this.dialog.permissionManager.openSettings();
                } else {
                    this.dialog.permissionManager.askForPermissions();
                }
                return;
            default:
                this.dialog.permissionManager.onPermissionDenied();
                this.dialog.dismiss();
                return;
        }
    }
}
