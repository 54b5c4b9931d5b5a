/*
 * An alert with an empty message whose OK and Cancel only dismiss. The two static handlers also
 * only dismiss, so no age group is recorded or passed on here.
 */
package com.syrolio.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import android.view.View;

/**
 * Asks whether the dependant to add is under or over 18.
 */
public class DcaSelectAgeGroupDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage("")
                .setPositiveButton(android.R.string.ok, (d, w) -> { dismiss(); })
                .setNegativeButton(android.R.string.cancel, (d, w) -> dismiss())
                .create();
    }

    /**
     * Neither handler uses its view. Each closes the dialog it is given.
     */
    public static void onFirstButtonClick(DcaSelectAgeGroupDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onSecondButtonClick(DcaSelectAgeGroupDialog dialog, View view) {
        dialog.dismiss();
    }
}
