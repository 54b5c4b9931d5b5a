package com.syrolio.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import android.view.View;
import com.syrolio.managers.NavigationManager;

/**
 * Invites the user to verify their identity.
 */
public class DcaGetVerifiedDialog extends DialogFragment {

    private final Boolean verificationFlow;

    public DcaGetVerifiedDialog() {
        this(Boolean.TRUE);
    }

    public DcaGetVerifiedDialog(Boolean verificationFlow) {
        this.verificationFlow = verificationFlow;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage("")
                .setPositiveButton(android.R.string.ok, (d, w) -> { NavigationManager.openVerificationFlowActivity(requireContext(), verificationFlow); dismiss(); })
                .setNegativeButton(android.R.string.cancel, (d, w) -> dismiss())
                .create();
    }
}
