/*
 * Gives typed entry points for inflating or binding activity_edit_preferred_postcode through the
 * data-binding runtime. Every inflate overload ends in ViewDataBinding.inflateInternal with the
 * layout id fixed, and both bind overloads end in ViewDataBinding.bind. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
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
 * Data binding for activity_edit_preferred_postcode. The views are found by ActivityEditPreferredPostcodeBindingImpl, which DataBinderMapperImpl
 * builds once the root carries the tag "layout/activity_edit_preferred_postcode_0".
 */
public abstract class ActivityEditPreferredPostcodeBinding extends ViewDataBinding {
  /**
   * Protected, so only subclasses such as the Impl can build it. _localFieldCount is how many
   * observed fields the subclass tracks, and the Impl passes 0.
   */
  protected ActivityEditPreferredPostcodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityEditPreferredPostcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEditPreferredPostcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument makes inflateInternal return this type without a cast at the call site.
    // root is attached to only when attachToRoot is true.
    return ViewDataBinding.<ActivityEditPreferredPostcodeBinding>inflateInternal(inflater, R.layout.activity_edit_preferred_postcode, root,
        attachToRoot, component);
  }

  @NonNull
  public static ActivityEditPreferredPostcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEditPreferredPostcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflater has no LayoutParams to build for the root, so its layout_
    // attributes from XML are dropped until it is added to a parent.
    return ViewDataBinding.<ActivityEditPreferredPostcodeBinding>inflateInternal(inflater, R.layout.activity_edit_preferred_postcode, null,
        false, component);
  }

  public static ActivityEditPreferredPostcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityEditPreferredPostcodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditPreferredPostcodeBinding) bind(component, view, R.layout.activity_edit_preferred_postcode);
  }
}
