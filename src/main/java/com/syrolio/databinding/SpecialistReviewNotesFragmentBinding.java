/*
 * Declares no views or variables for specialist_review_notes_fragment and only supplies static
 * factories, all keyed to that one layout id. Each inflate overload without a component argument
 * passes DataBindingUtil's default component and ends in ViewDataBinding.inflateInternal, while
 * bind wraps a view tree that is already inflated. Any overload returns the base type, and callers
 * reach the concrete subclass only through it.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrolio.R;

/**
 * Data binding for specialist_review_notes_fragment. The views are found by SpecialistReviewNotesFragmentBindingImpl, which DataBinderMapperImpl
 * builds once the root carries the tag "layout/specialist_review_notes_fragment_0".
 */
public abstract class SpecialistReviewNotesFragmentBinding extends ViewDataBinding {
  /**
   * The count is how many observable fields the subclass tracks; the subclass passes 0, so nothing
   * here is ever observed.
   */
  protected SpecialistReviewNotesFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SpecialistReviewNotesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpecialistReviewNotesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root becomes the parent of the inflated tree; otherwise it only
    // supplies layout params.
    return ViewDataBinding.<SpecialistReviewNotesFragmentBinding>inflateInternal(inflater, R.layout.specialist_review_notes_fragment, root,
        attachToRoot, component);
  }

  @NonNull
  public static SpecialistReviewNotesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpecialistReviewNotesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout attributes have nothing to apply to, and the caller must
    // add the returned root view itself.
    return ViewDataBinding.<SpecialistReviewNotesFragmentBinding>inflateInternal(inflater, R.layout.specialist_review_notes_fragment, null,
        false, component);
  }

  public static SpecialistReviewNotesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SpecialistReviewNotesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built, so the cast holds only for views
    // inflated from this same layout.
    return (SpecialistReviewNotesFragmentBinding) bind(component, view, R.layout.specialist_review_notes_fragment);
  }
}
