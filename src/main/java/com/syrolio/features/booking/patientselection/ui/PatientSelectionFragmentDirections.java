/*
 * Holds the patient selection screen's two navigation actions: one to health categories and one to
 * sex at birth. Each returns a fresh NavDirections that carries only the action id, with no
 * arguments.
 */
package com.syrolio.features.booking.patientselection.ui;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.syrolio.R;

public class PatientSelectionFragmentDirections {
  /**
   * A private constructor means only the static factory methods are used.
   */
  private PatientSelectionFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPatientSelectionFragmentToHealthCategoriesFragment() {
    return new ActionOnlyNavDirections(R.id.action_patient_selection_fragment_to_health_categories_fragment);
  }

  @NonNull
  public static NavDirections actionPatientSelectionFragmentToSexAtBirthFragment() {
    return new ActionOnlyNavDirections(R.id.action_patient_selection_fragment_to_sex_at_birth_fragment);
  }
}
