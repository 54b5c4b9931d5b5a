/*
 * Gives the health concerns screen one navigation action, to the triage questionnaire pager. It is
 * built from the action id alone, with no arguments.
 */
package com.syrolio.features.booking.healthconcern;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.syrolio.R;

public class HealthConcernsFragmentDirections {
  private HealthConcernsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionHealthConcernsFragmentToTriageQuestionnairePagerFragment() {
    // A new ActionOnlyNavDirections is created on each call, and it carries only the action id.
    return new ActionOnlyNavDirections(R.id.action_health_concerns_fragment_to_triage_questionnaire_pager_fragment);
  }
}
