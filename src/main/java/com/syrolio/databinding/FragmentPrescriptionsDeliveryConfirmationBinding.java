/*
 * Exposes fragment_prescriptions_delivery_confirmation as a typed binding whose two text views are
 * public final fields. The views are not looked up here. The subclass constructor finds them and
 * passes them to this constructor, which stores them once the base class is set up. The static
 * inflate and bind overloads all route through ViewDataBinding with this layout id, and they fill
 * in DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrolio.R;

/**
 * Data binding for fragment_prescriptions_delivery_confirmation. The views are found by FragmentPrescriptionsDeliveryConfirmationBindingImpl, which DataBinderMapperImpl
 * builds once the root carries the tag "layout/fragment_prescriptions_delivery_confirmation_0".
 */
public abstract class FragmentPrescriptionsDeliveryConfirmationBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the value the subclass passes; this class never looks
   * the view up itself.
   */
  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView sendConfirmationEmailTextView;

  /**
   * super must run first, as Java requires, so the two view fields are assigned after
   * ViewDataBinding already holds the root.
   */
  protected FragmentPrescriptionsDeliveryConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView errorMessage, TextView sendConfirmationEmailTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMessage = errorMessage;
    this.sendConfirmationEmailTextView = sendConfirmationEmailTextView;
  }

  @NonNull
  public static FragmentPrescriptionsDeliveryConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPrescriptionsDeliveryConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPrescriptionsDeliveryConfirmationBinding>inflateInternal(inflater, R.layout.fragment_prescriptions_delivery_confirmation, root,
        attachToRoot, component);
  }

  @NonNull
  public static FragmentPrescriptionsDeliveryConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPrescriptionsDeliveryConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPrescriptionsDeliveryConfirmationBinding>inflateInternal(inflater, R.layout.fragment_prescriptions_delivery_confirmation, null,
        false, component);
  }

  public static FragmentPrescriptionsDeliveryConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the mapper returns this type for this layout id; the component passed in is
   * forwarded unchanged.
   */
  public static FragmentPrescriptionsDeliveryConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPrescriptionsDeliveryConfirmationBinding) bind(component, view, R.layout.fragment_prescriptions_delivery_confirmation);
  }
}
