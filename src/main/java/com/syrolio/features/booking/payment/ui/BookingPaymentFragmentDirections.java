/*
 * Builds the navigation action from payment to appointment confirmation. It takes no arguments, so
 * the destination comes only from the graph's action id.
 */
package com.syrolio.features.booking.payment.ui;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.syrolio.R;

public class BookingPaymentFragmentDirections {
  private BookingPaymentFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPaymentToAppointmentConfirmationFragment() {
    return new ActionOnlyNavDirections(R.id.action_payment_to_appointment_confirmation_fragment);
  }
}
