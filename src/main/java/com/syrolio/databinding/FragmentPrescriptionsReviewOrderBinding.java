/*
 * Gives the fragment_prescriptions_review_order layout a typed data-binding entry point with no
 * view fields of its own. The inflate overloads create a new view tree and the bind overloads wrap
 * a tree that already exists. All of them pass R.layout.fragment_prescriptions_review_order to a
 * ViewDataBinding helper and return the result as this type, using
 * DataBindingUtil.getDefaultComponent() when the caller supplies no component.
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
 * Data binding for fragment_prescriptions_review_order. The views are found by FragmentPrescriptionsReviewOrderBindingImpl, which DataBinderMapperImpl
 * builds once the root carries the tag "layout/fragment_prescriptions_review_order_0".
 */
public abstract class FragmentPrescriptionsReviewOrderBinding extends ViewDataBinding {
  /**
   * Protected so that only the subclass builds it; it forwards the component, the root and the
   * observed-field count, which the Impl sets to 0.
   */
  protected FragmentPrescriptionsReviewOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentPrescriptionsReviewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPrescriptionsReviewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPrescriptionsReviewOrderBinding>inflateInternal(inflater, R.layout.fragment_prescriptions_review_order, root,
        attachToRoot, component);
  }

  @NonNull
  public static FragmentPrescriptionsReviewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPrescriptionsReviewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPrescriptionsReviewOrderBinding>inflateInternal(inflater, R.layout.fragment_prescriptions_review_order, null,
        false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component; nothing
   * is inflated here.
   */
  public static FragmentPrescriptionsReviewOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPrescriptionsReviewOrderBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPrescriptionsReviewOrderBinding) bind(component, view, R.layout.fragment_prescriptions_review_order);
  }
}
