/*
 * Offers two answers when a GP practice search finds nothing. Enter manually opens that screen and
 * closes the dialog, and Cancel only closes it.
 */
package com.syrolio.dialogs.profile;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.syrolio.R;
import com.syrolio.managers.NavigationManager;

import org.androidannotations.annotations.EFragment;

/**
 * Shown when the GP practice search finds nothing: the practice can be entered by hand instead.
 */
@EFragment
public class DcaNoGpPracticeFoundDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.no_gp_practice_found_message)
                .setPositiveButton(R.string.no_gp_practice_found_enter_manually_button, (dialog, which) -> {
                    // The screen is opened with the hosting activity and a null second argument
                    // before dismiss, while requireActivity is still attached.
                    NavigationManager.openEnterManuallyGpPracticeActivity(requireActivity(), null);
                    dismiss();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dismiss())
                .create();
    }
}
