package com.syrolio.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import android.view.View;

/**
 * Confirms a referral consent choice given in the arguments.
 */
public class ConfirmChoiceReferralConsentDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(getArguments() == null ? "" : getArguments().getString("referralConsentDialogText", ""))
                .setPositiveButton(android.R.string.ok, (d, w) -> { dismiss(); })
                .setNegativeButton(android.R.string.cancel, (d, w) -> dismiss())
                .create();
    }

    /**
     * The two follow-up actions of the dialog; each returns what its caller should receive.
     */
    public interface Actions {
        Object firstAction();

        Object secondAction();

        static Object runFirstAction(Actions actions) {
            return actions.firstAction();
        }

        static Object runSecondAction(Actions actions) {
            return actions.secondAction();
        }
    }

    public static void confirmButtonClicked(ConfirmChoiceReferralConsentDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void closeButtonClicked(ConfirmChoiceReferralConsentDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void backButtonClicked(ConfirmChoiceReferralConsentDialog dialog, View view) {
        dialog.dismiss();
    }
}
