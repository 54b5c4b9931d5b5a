/*
 * An alert with an empty message whose OK and Cancel only dismiss. Of the static handlers, the
 * first only dismisses, and the second opens the verification info screen and then dismisses.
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
 * Tells the user their verification is still being checked.
 */
public class DcaVerificationPendingDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage("")
                .setPositiveButton(android.R.string.ok, (d, w) -> { dismiss(); })
                .setNegativeButton(android.R.string.cancel, (d, w) -> dismiss())
                .create();
    }

    public static void onFirstButtonClick(DcaVerificationPendingDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The screen is opened before dismiss, while the fragment is attached and requireContext
     * cannot throw.
     */
    public static void onSecondButtonClick(DcaVerificationPendingDialog dialog, View view) {
        NavigationManager.openVerificationInfoActivity(dialog.requireContext());
        dialog.dismiss();
    }
}
