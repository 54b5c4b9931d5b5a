/*
 * Builds the navigation action from the FAQ screen to the pathway category selector, together with
 * the argument bundle that screen needs.
 */
package com.syrolio.features.quickconsult.info.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.syrolio.R;
import com.syrolio.features.quickconsult.pathways.ui.PathwayUiBinding;

import java.util.Collections;

public class QuickConsultFaqFragmentDirections {
  private QuickConsultFaqFragmentDirections() {
  }

  /**
   * The selector at its root, as home opens it: no category, so it lists every category.
   */
  @NonNull
  public static NavDirections actionQuickConsultFaqFragmentToQuickConsultPathwayCategorySelector() {
    // The bundle is built once per call, and every getArguments call on the returned object
    // returns that same bundle.
    Bundle arguments = new Bundle();
    // The key must match the selector's argument. The empty affectedPathways list makes the
    // selector load categories instead of listing pathways.
    arguments.putSerializable("availablePathways",
        new PathwayUiBinding("", "", "", "", null, Collections.emptyList()));
    return new NavDirections() {
      @Override
      public int getActionId() {
        return R.id.action_quick_consult_faq_fragment_to_quick_consult_pathway_category_selector;
      }

      @NonNull
      @Override
      public Bundle getArguments() {
        return arguments;
      }
    };
  }
}
