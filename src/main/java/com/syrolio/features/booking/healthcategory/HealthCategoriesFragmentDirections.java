/*
 * Supplies navigation out of the health categories screen: its single static method returns
 * argument-free directions for the action leading to the health concerns fragment.
 */
package com.syrolio.features.booking.healthcategory;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.syrolio.R;

public class HealthCategoriesFragmentDirections {
  private HealthCategoriesFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionHealthCategoriesFragmentToHealthConcernsFragment() {
    return new ActionOnlyNavDirections(R.id.action_health_categories_fragment_to_health_concerns_fragment);
  }
}
