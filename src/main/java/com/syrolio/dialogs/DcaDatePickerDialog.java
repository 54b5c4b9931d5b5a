package com.syrolio.dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Builder of the date and time picker dialogs of the grey pickers.
 */
public class DcaDatePickerDialog extends AlertDialog.Builder {

    public DcaDatePickerDialog(Context context) {
        super(context);
    }
}
