package com.syrolio.dialogs;

import android.view.View;

/**
 * Click handler of the white alert dialog; every kind closes it.
 */
public final class DcaWhiteAlertDialogClickListener implements View.OnClickListener {

    private final DcaWhiteAlertDialog dialog;
    private final int kind;

    public DcaWhiteAlertDialogClickListener(DcaWhiteAlertDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DcaWhiteAlertDialog.onCloseClick(dialog, view);
    }
}
