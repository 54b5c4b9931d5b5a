/*
 * An OK/Cancel alert. OK opens the verification flow with the flag stored in its arguments and
 * then closes, and Cancel only closes. The no-argument constructor passes true, so that is the
 * default flag.
 */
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

    /**
     * The flag is stored under this key as a Serializable Boolean.
     */
    private static final String KEY_VERIFICATION_FLOW = "verificationFlow";

    /**
     * Used without a flag, the dialog opens the flow with true.
     */
    public DcaGetVerifiedDialog() {
        this(Boolean.TRUE);
    }

    /**
     * The flag is kept in the arguments, so a dialog that the framework re-creates keeps it.
     */
    public DcaGetVerifiedDialog(Boolean verificationFlow) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(KEY_VERIFICATION_FLOW, verificationFlow);
        setArguments(arguments);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The flag is read when the dialog is built, so a re-created dialog uses whatever its
        // arguments hold at that point.
        Boolean verificationFlow = (Boolean) requireArguments().getSerializable(KEY_VERIFICATION_FLOW);
        return new AlertDialog.Builder(requireContext())
                .setMessage("")
                .setPositiveButton(android.R.string.ok, (d, w) -> { NavigationManager.openVerificationFlowActivity(requireContext(), verificationFlow); dismiss(); })
                .setNegativeButton(android.R.string.cancel, (d, w) -> dismiss())
                .create();
    }
}
