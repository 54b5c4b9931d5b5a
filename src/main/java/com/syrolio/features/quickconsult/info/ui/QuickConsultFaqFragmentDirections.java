package com.syrolio.features.quickconsult.info.ui;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.syrolio.R;

public class QuickConsultFaqFragmentDirections {
  private QuickConsultFaqFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionQuickConsultFaqFragmentToQuickConsultPathwayCategorySelector() {
    return new ActionOnlyNavDirections(R.id.action_quick_consult_faq_fragment_to_quick_consult_pathway_category_selector);
  }
}
