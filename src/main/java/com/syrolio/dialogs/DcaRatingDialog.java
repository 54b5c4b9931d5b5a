/*
 * An alert with three answers whose builder listeners are null. The real handlers are attached
 * once it is shown: one RatingDialogClickListener per button, carrying the button's position in
 * BUTTONS. A low answer only dismisses, and a good one opens the app's store page and then
 * dismisses.
 */
package com.syrolio.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import android.view.View;

import com.syrolio.R;
import com.syrolio.managers.NavigationManager;

/**
 * Asks the user to rate the app with three answers; RatingDialogClickListener routes each by its
 * index (0 and 1 low, 2 good).
 */
public class DcaRatingDialog extends DialogFragment {

    /**
     * The order sets each index: negative is 0, neutral 1 and positive 2, running from low to
     * good.
     */
    private static final int[] BUTTONS = {
            DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_POSITIVE};

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.rating_dialog_title)
                .setMessage(R.string.rating_dialog_message)
                .setNegativeButton(R.string.rating_dialog_not_really, null)
                .setNeutralButton(R.string.rating_dialog_its_ok, null)
                .setPositiveButton(R.string.rating_dialog_love_it, null)
                .create();
        // Buttons exist only after show. Set directly on each button, the listeners replace the
        // auto-dismiss, so each outcome closes the dialog itself.
        dialog.setOnShowListener(shown -> {
            for (int i = 0; i < BUTTONS.length; i++) {
                dialog.getButton(BUTTONS[i]).setOnClickListener(new RatingDialogClickListener(this, i));
            }
        });
        return dialog;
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
        // The store link names the installed package, as returned by getPackageName.
        NavigationManager.openUrlLinkExternally(dialog.requireContext(),
                "market://details?id=" + dialog.requireContext().getPackageName());
        dialog.dismiss();
    }
}
