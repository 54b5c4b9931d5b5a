/*
 * Wraps the triage questionnaire pager layout, whose root is itself a ViewPager2, so bind needs no
 * child lookups. Both inflate overloads pass their result to bind, which casts the root and stores
 * it twice: as the private root and as the public triageViewPager field.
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

public final class FragmentTriageQuestionnairePagerBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  @NonNull
  public final ViewPager2 triageViewPager;

  private FragmentTriageQuestionnairePagerBinding(@NonNull ViewPager2 rootView,
      @NonNull ViewPager2 triageViewPager) {
    this.rootView = rootView;
    this.triageViewPager = triageViewPager;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTriageQuestionnairePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTriageQuestionnairePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_triage_questionnaire_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTriageQuestionnairePagerBinding bind(@NonNull View rootView) {
    // This explicit check throws a NullPointerException with the message "rootView" before the
    // cast runs. A non-null root of another type fails at the cast with ClassCastException
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ViewPager2 triageViewPager = (ViewPager2) rootView;
    return new FragmentTriageQuestionnairePagerBinding((ViewPager2) rootView, triageViewPager);
  }
}
