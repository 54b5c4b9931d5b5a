/*
 * A single-button alert carrying only the unsupported-country message. OK dismisses and nothing
 * else happens, so the caller decides what follows.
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
 * Tells the user that identity checks are not offered for the country they chose.
 */
@EFragment
public class DcaIxsafenUsaDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog stays cancelable, so back or a touch outside also closes it, the same as OK.
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.unsupported_country_verification_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dismiss())
                .create();
    }
}
