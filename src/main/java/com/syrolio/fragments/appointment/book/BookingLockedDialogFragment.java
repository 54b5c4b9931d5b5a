/*
 * Builds an alert from two arguments: a RequiresAction value, which picks the make-payment message
 * or the contact-policy-holder message, and a payment URL. Cancel dismisses the dialog. A payment
 * button, which opens the booking payment web view, is added only when payment is required and a
 * URL was given.
 */
package com.syrolio.fragments.appointment.book;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.syrolio.R;
import com.syrolio.managers.NavigationManager;
import com.syrolio.webservice.entities.RequiresAction;

/**
 * Booking is locked: either a payment is due (the button opens the payment page given in the
 * arguments) or the policy holder must be contacted.
 */
public class BookingLockedDialogFragment extends DialogFragment {

    public static final String KEY_REQUIRES_ACTION = "requiresActionEnum";
    public static final String KEY_PAYMENT_URL = "urlString";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Missing arguments fall back to an empty bundle, so both lookups give null: the contact
        // message shows and there is no payment button.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // Read through getSerializable and cast, so the caller must have put a String under this
        // key.
        String paymentUrl = (String) args.getSerializable(KEY_PAYMENT_URL);
        // Enum constants can be compared by identity. Any other value, including null, counts as
        // the contact-policy-holder case.
        boolean makePayment = args.getSerializable(KEY_REQUIRES_ACTION) == RequiresAction.MAKE_PAYMENT;
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.booking_locked_title)
                .setMessage(makePayment ? R.string.booking_locked_make_payment_message : R.string.booking_locked_contact_policy_holder_message)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dismiss());
        // With MAKE_PAYMENT but no URL, the payment message shows with only Cancel.
        if (makePayment && paymentUrl != null) {
            builder.setPositiveButton(R.string.booking_locked_make_payment_button,
                    (dialog, which) -> NavigationManager.openWebViewBookingPaymentActivity(requireContext(), paymentUrl));
        }
        return builder.create();
    }
}
