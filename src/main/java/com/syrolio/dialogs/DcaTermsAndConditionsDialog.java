package com.syrolio.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.syrolio.R;
import com.syrolio.managers.NavigationManager;

/**
 * Tells the user that the terms and conditions changed, with a link to the updated text
 * ("updatedTermsAndConditions"). Closing it counts as acceptance: the host fragment, when it
 * listens for dismissals, sends the acceptance.
 */
public class DcaTermsAndConditionsDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String url = getArguments() == null ? "" : getArguments().getString("updatedTermsAndConditions", "");
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.updated_terms_title)
                .setMessage(getString(R.string.updated_terms_message, url))
                .setNeutralButton(R.string.updated_terms_read, null)
                .setPositiveButton(R.string.updated_terms_accept, (d, w) -> dismiss())
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
                .setOnClickListener(v -> NavigationManager.openUrlLinkExternally(requireActivity(), url)));
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Fragment host = getParentFragment();
        if (host instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) host).onDismiss(dialog);
        }
    }
}
