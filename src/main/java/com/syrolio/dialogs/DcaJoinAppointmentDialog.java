package com.syrolio.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Invites the user to join an appointment that is due. Back is consumed so the choice is made
 * with the dialog's buttons.
 */
public class DcaJoinAppointmentDialog extends Dialog {

    public DcaJoinAppointmentDialog(Context context) {
        super(context);
        setOnKeyListener(new DialogKeyListener(this, 3));
    }

    public static boolean onDialogKey(DcaJoinAppointmentDialog dialog, DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
