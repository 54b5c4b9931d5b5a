/*
 * Turns the purple-flag screen's navigation Bundle into an object holding pathwayName,
 * pathwayCategory and pathwaySection as final strings. fromBundle is the sole factory, because the
 * constructor is private. It validates the keys in that order and stops with
 * IllegalArgumentException at the first key that is missing or null. Every instance it returns
 * therefore has three non-null values, which the getters hand back as stored.
 */
package com.syrolio.features.quickconsult.pathways.ui.purpleFlag;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * The purple-flag screen's arguments: the pathway and the section that raised the flag.
 */
public class QuickConsultPathwayPurpleFlagFragmentArgs implements NavArgs {
  private final String pathwayName;
  private final String pathwayCategory;
  private final String pathwaySection;

  private QuickConsultPathwayPurpleFlagFragmentArgs(@NonNull String pathwayName, @NonNull String pathwayCategory, @NonNull String pathwaySection) {
    this.pathwayName = pathwayName;
    this.pathwayCategory = pathwayCategory;
    this.pathwaySection = pathwaySection;
  }

  @NonNull
  public static QuickConsultPathwayPurpleFlagFragmentArgs fromBundle(@NonNull Bundle bundle) {
    // Runs before any value is read, so unparcelling uses this class's loader.
    bundle.setClassLoader(QuickConsultPathwayPurpleFlagFragmentArgs.class.getClassLoader());
    // Missing and null are reported apart. A key set to null gets past containsKey and is rejected
    // just below with its own message.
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
    if (!bundle.containsKey("pathwaySection")) {
      throw new IllegalArgumentException("Required argument \"pathwaySection\" is missing and does not have an android:defaultValue");
    }
    String pathwaySection = bundle.getString("pathwaySection");
    if (pathwaySection == null) {
      throw new IllegalArgumentException("Argument \"pathwaySection\" is marked as non-null but was passed a null value.");
    }
    // Only reached once every required value has passed both checks.
    return new QuickConsultPathwayPurpleFlagFragmentArgs(pathwayName, pathwayCategory, pathwaySection);
  }

  @NonNull
  public String getPathwayName() {
    return pathwayName;
  }

  @NonNull
  public String getPathwayCategory() {
    return pathwayCategory;
  }

  @NonNull
  public String getPathwaySection() {
    return pathwaySection;
  }
}
