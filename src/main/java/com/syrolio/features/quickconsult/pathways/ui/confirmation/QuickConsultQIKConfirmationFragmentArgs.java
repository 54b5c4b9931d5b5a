/*
 * Reads the confirmation screen's three navigation arguments out of a Bundle and keeps them as
 * final non-null strings. The constructor is private, so fromBundle is the only way to build one.
 * It checks quickConsultId, then pathwayName, then pathwayCategory, and throws
 * IllegalArgumentException at the first one that is absent or mapped to null. So an instance that
 * exists holds all three, and the getters return them unchanged.
 */
package com.syrolio.features.quickconsult.pathways.ui.confirmation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * The confirmation screen's arguments: the quick consult id and the pathway it was made for.
 */
public class QuickConsultQIKConfirmationFragmentArgs implements NavArgs {
  private final String quickConsultId;
  private final String pathwayName;
  private final String pathwayCategory;

  private QuickConsultQIKConfirmationFragmentArgs(@NonNull String quickConsultId, @NonNull String pathwayName, @NonNull String pathwayCategory) {
    this.quickConsultId = quickConsultId;
    this.pathwayName = pathwayName;
    this.pathwayCategory = pathwayCategory;
  }

  @NonNull
  public static QuickConsultQIKConfirmationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    // The class loader is set before the first read, so the bundle unparcels its contents with
    // this class's loader.
    bundle.setClassLoader(QuickConsultQIKConfirmationFragmentArgs.class.getClassLoader());
    // Presence and null are checked separately. A key that is present but holds null passes this
    // test and fails the next one, which gives a different message.
    if (!bundle.containsKey("quickConsultId")) {
      throw new IllegalArgumentException("Required argument \"quickConsultId\" is missing and does not have an android:defaultValue");
    }
    String quickConsultId = bundle.getString("quickConsultId");
    if (quickConsultId == null) {
      throw new IllegalArgumentException("Argument \"quickConsultId\" is marked as non-null but was passed a null value.");
    }
    if (!bundle.containsKey("pathwayName")) {
      throw new IllegalArgumentException("Required argument \"pathwayName\" is missing and does not have an android:defaultValue");
    }
    String pathwayName = bundle.getString("pathwayName");
    if (pathwayName == null) {
      throw new IllegalArgumentException("Argument \"pathwayName\" is marked as non-null but was passed a null value.");
    }
    if (!bundle.containsKey("pathwayCategory")) {
      throw new IllegalArgumentException("Required argument \"pathwayCategory\" is missing and does not have an android:defaultValue");
    }
    String pathwayCategory = bundle.getString("pathwayCategory");
    if (pathwayCategory == null) {
      throw new IllegalArgumentException("Argument \"pathwayCategory\" is marked as non-null but was passed a null value.");
    }
    // Reached only when all three values were found and none was null.
    return new QuickConsultQIKConfirmationFragmentArgs(quickConsultId, pathwayName, pathwayCategory);
  }

  @NonNull
  public String getQuickConsultId() {
    return quickConsultId;
  }

  @NonNull
  public String getPathwayName() {
    return pathwayName;
  }

  @NonNull
  public String getPathwayCategory() {
    return pathwayCategory;
  }
}
