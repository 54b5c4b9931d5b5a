/*
 * An OK/Cancel alert with an empty message. OK dismisses the dialog and then finishes the hosting
 * activity, and Cancel only dismisses.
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
 * Confirms leaving the payment step; confirming closes the screen.
 */
public class DcaExitPaymentDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // With an empty message, only the button labels tell the user what each choice does.
        return new AlertDialog.Builder(requireContext())
                .setMessage("")
                .setPositiveButton(android.R.string.ok, (d, w) -> { dismiss(); requireActivity().finish(); })
                .setNegativeButton(android.R.string.cancel, (d, w) -> dismiss())
                .create();
    }
}
