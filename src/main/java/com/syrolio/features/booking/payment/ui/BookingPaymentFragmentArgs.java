/*
 * Reads the payment screen's one argument from a navigation Bundle and exposes it through a
 * getter. The only way to build an instance is fromBundle, which throws IllegalArgumentException
 * if the value is absent or null.
 */
package com.syrolio.features.booking.payment.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * The payment screen's arguments: the id of the appointment being paid for.
 */
public class BookingPaymentFragmentArgs implements NavArgs {
  private final String appointmentId;

  private BookingPaymentFragmentArgs(@NonNull String appointmentId) {
    this.appointmentId = appointmentId;
  }

  @NonNull
  public static BookingPaymentFragmentArgs fromBundle(@NonNull Bundle bundle) {
    bundle.setClassLoader(BookingPaymentFragmentArgs.class.getClassLoader());
    // A missing key and a null value fail separately. A missing key fails here, while a key stored
    // with null passes this check and fails at the next one.
    if (!bundle.containsKey("appointmentId")) {
      throw new IllegalArgumentException("Required argument \"appointmentId\" is missing and does not have an android:defaultValue");
    }
    String appointmentId = bundle.getString("appointmentId");
    if (appointmentId == null) {
      throw new IllegalArgumentException("Argument \"appointmentId\" is marked as non-null but was passed a null value.");
    }
    return new BookingPaymentFragmentArgs(appointmentId);
  }

  @NonNull
  public String getAppointmentId() {
    return appointmentId;
  }
}
