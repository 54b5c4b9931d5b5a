/*
 * Reads an AppointmentNotesConsent and the message text from the arguments. OK turns that consent
 * into an UpdateAppointmentNotesConsent, sends it through the appointments manager and dismisses
 * without waiting, and Cancel only dismisses. Completion publishes OnConsentConfirmed on the event
 * bus, and failure shows a general server error. The callbacks run after the dialog is gone, so
 * they use only the bus and an application context taken at click time.
 */
package com.syrolio.dialogs.appointments;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.syrolio.managers.AppointmentsManagerContract;
import com.syrolio.managers.ToastManager;
import com.syrolio.util.eventbus.RxEventBus;
import com.syrolio.webservice.entities.AppointmentNotesConsent;
import com.syrolio.webservice.entities.UpdateAppointmentNotesConsent;

import javax.inject.Inject;

/**
 * Asks to confirm sharing appointment notes; confirming sends the choice to the server and, once
 * it is saved, publishes OnConsentConfirmed.
 */
public class AppointmentNotesConsentDialog extends DialogFragment {

    /**
     * Published on the event bus when the user confirms the consent choice.
     */
    public static class OnConsentConfirmed {
        /**
         * The consent as read from the arguments, so listeners learn which appointment and consent
         * id were confirmed.
         */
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
    @Inject
    AppointmentsManagerContract appointmentsManager;

    @Override
    public void onAttach(@NonNull android.content.Context context) {
        // Injection comes before super.onAttach, so both fields are set before OK can be pressed.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A missing bundle is read as an empty one, so the message falls back to empty text.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        AppointmentNotesConsent consent = (AppointmentNotesConsent) args.getSerializable("appointmentNotesConsent");
        return new AlertDialog.Builder(requireContext())
                .setMessage(args.getString("appointmentNotesDialogContent", ""))
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    // The application context stays valid after dismiss, so the error toast can
                    // still be shown when the request fails later.
                    sendConsent(consent, requireContext().getApplicationContext());
                    dismiss();
                })
                .setNegativeButton(android.R.string.cancel, (d, w) -> dismiss())
                .create();
    }

    private void sendConsent(AppointmentNotesConsent consent, Context appContext) {
        // The subscription has both a completion and an error handler, so a failed request shows
        // the toast.
        RxEventBus bus = eventBus;
        appointmentsManager.putAppointmentNotesConsent(new UpdateAppointmentNotesConsent(
                        consent.getAppointmentId(), consent.getConsentId(), consent.getConsent()))
                .subscribe(() -> bus.publish(new OnConsentConfirmed(consent)),
                        error -> ToastManager.showGeneralServerError(appContext));
    }
}
