package com.syrolio.fragments.appointment.book;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.syrolio.R;
import com.syrolio.managers.NavigationManager;

/**
 * Booking is locked: either a payment is due (the button opens the payment page given in the
 * arguments) or the policy holder must be contacted.
 */
public class BookingLockedDialogFragment extends DialogFragment {

    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_PAYMENT_URL = "paymentUrl";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String paymentUrl = args.getString(KEY_PAYMENT_URL);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(KEY_TITLE))
                .setMessage(args.getString(KEY_MESSAGE))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dismiss());
        if (paymentUrl != null) {
            builder.setPositiveButton(android.R.string.ok,
                    (dialog, which) -> NavigationManager.openWebViewBookingPaymentActivity(requireContext(), paymentUrl));
        }
        return builder.create();
    }
}
