/*
 * Shows an OK/Cancel alert whose message comes from the "referralConsentDialogText" argument. Its
 * buttons are rewired once it is shown, so the dialog decides when it closes. OK sends the
 * DcaUpdateReferralConsent stored under "referralConsent" through ReferralManager and dismisses at
 * once. The later answer or error becomes a true or false for notifyHost. Cancel, back and a
 * framework cancel all report false, and the activity is the only way back to the host.
 */
package com.syrolio.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.syrolio.dagger.dependency.providers.MarkdownFacade;
import com.syrolio.dialogs.appointments.UpdateReferralConsentDialog;
import com.syrolio.managers.ReferralManager;
import com.syrolio.managers.ToastManager;
import com.syrolio.webservice.entities.DcaUpdateConsentResponse;
import com.syrolio.webservice.entities.DcaUpdateReferralConsent;
import com.syrolio.webservice.listeners.RequestListener;

import javax.inject.Inject;

/**
 * Confirms a referral consent choice given in the arguments. Confirming sends it to the server;
 * the hosting screen hears of a saved choice through its OnDismissListener and of a withdrawn one
 * through its OnCancelListener.
 */
public class ConfirmChoiceReferralConsentDialog extends DialogFragment {

    @Inject
    ReferralManager referralManager;
    @Inject
    MarkdownFacade markdown;

    @Override
    public void onAttach(@NonNull android.content.Context context) {
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A missing bundle or text key gives an empty message. The buttons get null listeners here
        // because the builder's own listeners would close the dialog on every click.
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setMessage(getArguments() == null ? "" : getArguments().getString("referralConsentDialogText", ""))
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // getButton returns null until the dialog is shown, so the real handlers are attached
        // here. Set directly on the buttons, they replace the auto-dismiss, so each handler closes
        // the dialog itself.
        dialog.setOnShowListener(shown -> {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> confirmButtonClicked(this, v));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> closeButtonClicked(this, v));
        });
        return dialog;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // A back press or touch outside is reported as not saved, like Cancel.
        notifyHost(requireActivity(), false);
    }

    private void sendChoice() {
        DcaUpdateReferralConsent consent = (DcaUpdateReferralConsent) requireArguments().getSerializable("referralConsent");
        // The activity is captured before dismiss below detaches the fragment, because
        // requireActivity would throw once the request answers.
        FragmentActivity activity = requireActivity();
        referralManager.updateReferralConsent(consent, new RequestListener<DcaUpdateConsentResponse>() {
            @Override
            public void onResponse(DcaUpdateConsentResponse response) {
                // A null response counts as not saved, an updated consent counts as saved, and a
                // response without the update shows the notice below.
                if (response != null && !response.isConsentUpdated()) {
                    // Someone else on the plan answered first: say who, and show their answer.
                    UpdateReferralConsentDialog taken = new UpdateReferralConsentDialog(activity, markdown,
                            response.getConsentGivenByContactFullName());
                    // OK on the notice reports true, so the host reloads as after a saved choice.
                    // Called from Java, the Kotlin callback must return Unit.INSTANCE.
                    taken.setupOkButton(() -> {
                        notifyHost(activity, true);
                        return kotlin.Unit.INSTANCE;
                    });
                    taken.show();
                } else {
                    notifyHost(activity, response != null);
                }
            }

            @Override
            public void onError(String errorMessage) {
                ToastManager.showGeneralServerError(activity);
                notifyHost(activity, false);
            }
        });
        // The dialog closes without waiting for the request, and the listener needs only the
        // captured activity and the injected fields.
        dismiss();
    }

    /**
     * A saved choice reloads the host's details; otherwise its switches go back to what is saved.
     */
    private static void notifyHost(FragmentActivity activity, boolean saved) {
        // The dialog argument passed to the host is null. A host that implements only the other
        // listener, or neither, hears nothing.
        if (saved && activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(null);
        } else if (!saved && activity instanceof DialogInterface.OnCancelListener) {
            ((DialogInterface.OnCancelListener) activity).onCancel(null);
        }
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
        dialog.sendChoice();
    }

    /**
     * Not saved is reported before dismiss, and dismiss does not call onCancel, so the host is
     * told once.
     */
    public static void closeButtonClicked(ConfirmChoiceReferralConsentDialog dialog, View view) {
        notifyHost(dialog.requireActivity(), false);
        dialog.dismiss();
    }

    public static void backButtonClicked(ConfirmChoiceReferralConsentDialog dialog, View view) {
        closeButtonClicked(dialog, view);
    }
}
