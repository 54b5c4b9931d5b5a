/*
 * Wraps the fragment_quick_consult_pathway_section_pager layout, whose root is itself a ViewPager2
 * and whose children this class does not hold. inflate creates the root, adds it to the parent if
 * asked, and calls bind. bind performs no id lookups: it only rejects null and casts the view.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.syrolio.R;

/**
 * Holds the views of fragment_quick_consult_pathway_section_pager; its root is a ViewPager2.
 */
public final class FragmentQuickConsultPathwaySectionPagerBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  /**
   * Private; bind is its only caller, so the root it receives is non-null and already cast.
   */
  private FragmentQuickConsultPathwaySectionPagerBinding(@NonNull ViewPager2 rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickConsultPathwaySectionPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached pager with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickConsultPathwaySectionPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_quick_consult_pathway_section_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickConsultPathwaySectionPagerBinding bind(@NonNull View rootView) {
    // Turns a null argument into a NullPointerException with the message "rootView", instead of
    // producing an instance that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException for any view that is not a ViewPager2, so bind accepts
    // only the layout's own root type.
    return new FragmentQuickConsultPathwaySectionPagerBinding((ViewPager2) rootView);
  }
}
