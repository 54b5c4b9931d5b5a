/*
 * A single-button alert with the generic error title and message. OK only dismisses, and nothing
 * is reported back to the screen that showed it.
 */
package com.syrolio.dialogs.ixsafen;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.syrolio.R;

import org.androidannotations.annotations.EFragment;

/**
 * Tells the user the identity check could not be completed.
 */
@EFragment
public class DcaIxsafenErrorDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // No text depends on arguments, so the dialog looks the same every time, including after
        // re-creation.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.error_generic_title)
                .setMessage(R.string.error_generic_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dismiss())
                .create();
    }
}
