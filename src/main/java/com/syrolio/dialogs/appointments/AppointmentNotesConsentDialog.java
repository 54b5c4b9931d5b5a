package com.syrolio.dialogs.appointments;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import android.view.View;
import javax.inject.Inject;
import com.syrolio.util.eventbus.RxEventBus;
import com.syrolio.webservice.entities.AppointmentNotesConsent;

/**
 * Asks to confirm sharing appointment notes; confirming publishes OnConsentConfirmed.
 */
public class AppointmentNotesConsentDialog extends DialogFragment {

    /**
     * Published on the event bus when the user confirms the consent choice.
     */
    public static class OnConsentConfirmed {
        private final AppointmentNotesConsent consent;

        public OnConsentConfirmed(AppointmentNotesConsent consent) {
            this.consent = consent;
        }

        public AppointmentNotesConsent getConsent() {
            return consent;
        }
    }

    @Inject
    RxEventBus eventBus;

    @Override
    public void onAttach(@NonNull android.content.Context context) {
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        AppointmentNotesConsent consent = (AppointmentNotesConsent) args.getSerializable("appointmentNotesConsent");
        return new AlertDialog.Builder(requireContext())
                .setMessage(args.getString("appointmentNotesDialogContent", ""))
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    eventBus.publish(new OnConsentConfirmed(consent));
                    dismiss();
                })
                .setNegativeButton(android.R.string.cancel, (d, w) -> dismiss())
                .create();
    }
}
