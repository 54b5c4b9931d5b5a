/*
 * Reads the details screen's single argument from a navigation Bundle and holds it. fromBundle
 * fails fast: a missing request_id or a null value throws IllegalArgumentException, so
 * getRequestId never returns null.
 */
package com.syrolio.features.quickconsult.home.ui.details;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * The prescription details screen's arguments: the treatment request id, under "request_id".
 */
public class QuickConsultPrescriptionDetailsFragmentArgs implements NavArgs {
  private final String requestId;

  private QuickConsultPrescriptionDetailsFragmentArgs(@NonNull String requestId) {
    this.requestId = requestId;
  }

  @NonNull
  public static QuickConsultPrescriptionDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    bundle.setClassLoader(QuickConsultPrescriptionDetailsFragmentArgs.class.getClassLoader());
    // QuickConsultHomeViewModel puts the id under this same key when opening the screen.
    if (!bundle.containsKey("request_id")) {
      throw new IllegalArgumentException("Required argument \"request_id\" is missing and does not have an android:defaultValue");
    }
    String requestId = bundle.getString("request_id");
    if (requestId == null) {
      throw new IllegalArgumentException("Argument \"request_id\" is marked as non-null but was passed a null value.");
    }
    return new QuickConsultPrescriptionDetailsFragmentArgs(requestId);
  }

  @NonNull
  public String getRequestId() {
    return requestId;
  }
}
