/*
 * One key listener class serves four dialog types. The index chosen at construction picks which
 * dialog's static key handler receives the event, and that handler's boolean result is returned to
 * say whether the key was consumed.
 */
package com.syrolio.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final int index;
    public final Dialog dialog;

    public DialogKeyListener(Dialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // The cast must match the index, or the first key event throws ClassCastException. Any
        // index above 2, or a negative one, is treated as a DcaJoinAppointmentDialog.
        switch (this.index) {
            case 0:
                return DcaAppointmentDueDialog.onKeyDown((DcaAppointmentDueDialog) this.dialog, dialogInterface, keyCode, keyEvent);
            case 1:
                return DcaDoctorDetailsDialog.onDialogKey((DcaDoctorDetailsDialog) this.dialog, dialogInterface, keyCode, keyEvent);
            case 2:
                return DcaForceUpgradeDialog.onDialogKey((DcaForceUpgradeDialog) this.dialog, dialogInterface, keyCode, keyEvent);
            default:
                return DcaJoinAppointmentDialog.onDialogKey((DcaJoinAppointmentDialog) this.dialog, dialogInterface, keyCode, keyEvent);
        }
    }
}
