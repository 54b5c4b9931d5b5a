package com.syrolio.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Tells the user the app must be upgraded. It cannot be dismissed with back.
 */
public class DcaForceUpgradeDialog extends Dialog {

    public DcaForceUpgradeDialog(Context context, String message) {
        super(context);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        setContentView(messageView);
        setCancelable(false);
        setOnKeyListener(new DialogKeyListener(this, 2));
    }

    /**
     * Back is consumed so the upgrade prompt stays.
     */
    public static boolean onDialogKey(DcaForceUpgradeDialog dialog, DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
