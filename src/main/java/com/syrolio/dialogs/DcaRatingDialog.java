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
 * Asks the user to rate the app.
 */
public class DcaRatingDialog extends DialogFragment {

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
     * A low rating just closes the prompt.
     */
    public static void onFirstOrSecondButtonClick(DcaRatingDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * A good rating opens the store page of the app.
     */
    public static void onThirdButtonClick(DcaRatingDialog dialog, View view) {
        NavigationManager.openUrlLinkExternally(dialog.requireContext(),
                "market://details?id=" + dialog.requireContext().getPackageName());
        dialog.dismiss();
    }
}
