/*
 * A title, a message and two buttons: leaving finishes the whole hosting activity, not only the
 * dialog, while Cancel just dismisses.
 */
package com.syrolio.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.syrolio.R;

import org.androidannotations.annotations.EFragment;

/**
 * Asks before leaving the health review booking. Leaving closes the booking screen.
 */
@EFragment
public class DcaExitHealthReviewDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireActivity is read when the button is pressed, while the shown dialog is still
        // attached to its activity.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.book_appt_exit_overlay_title)
                .setMessage(R.string.book_appt_exit_overlay_message)
                .setPositiveButton(R.string.book_appt_exit_btn, (dialog, which) -> requireActivity().finish())
                .setNegativeButton(R.string.cancel, (dialog, which) -> dismiss())
                .create();
    }
}
