package com.syrolio.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import android.view.View;

/**
 * Shows updated terms and conditions ("updatedTermsAndConditions"); they must be accepted.
 */
public class DcaTermsAndConditionsDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String text = getArguments() == null ? "" : getArguments().getString("updatedTermsAndConditions", "");
        return new AlertDialog.Builder(requireContext())
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, (d, w) -> dismiss())
                .create();
    }
}
