/*
 * Uses the value stored under "loginPreferenceType" as its message, with OK and Cancel that only
 * dismiss.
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
 * Offers the login preference passed as "loginPreferenceType".
 */
public class DcaLoginPreferenceOptionDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // String.valueOf prints the value with its toString. A missing key gives the text "null",
        // while a missing bundle gives an empty message.
        return new AlertDialog.Builder(requireContext())
                .setMessage(getArguments() == null ? "" : String.valueOf(getArguments().getSerializable("loginPreferenceType")))
                .setPositiveButton(android.R.string.ok, (d, w) -> { dismiss(); })
                .setNegativeButton(android.R.string.cancel, (d, w) -> dismiss())
                .create();
    }
}
