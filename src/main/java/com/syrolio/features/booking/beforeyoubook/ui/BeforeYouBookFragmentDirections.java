/*
 * Navigation action from the before-you-book screen to patient selection; the private constructor
 * leaves only the static factory.
 */
package com.syrolio.features.booking.beforeyoubook.ui;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.syrolio.R;

public class BeforeYouBookFragmentDirections {
  private BeforeYouBookFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionBeforeYouBookToPatientSelection() {
    // An action with no arguments, identified only by its resource id.
    return new ActionOnlyNavDirections(R.id.action_before_you_book_to_patient_selection);
  }
}
