/*
 * Declares the data-binding entry points for fragment_diagnostic_details. Unlike the view bindings
 * beside it, it holds no view fields and leaves inflating and binding to ViewDataBinding, which
 * supplies the concrete class. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one.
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
 * Data binding for fragment_diagnostic_details. The views are found by FragmentDiagnosticDetailsBindingImpl, which DataBinderMapperImpl
 * builds once the root carries the tag "layout/fragment_diagnostic_details_0".
 */
public abstract class FragmentDiagnosticDetailsBinding extends ViewDataBinding {
  /**
   * Passes _localFieldCount to ViewDataBinding, which sizes its tracking of observed fields from
   * it.
   */
  protected FragmentDiagnosticDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentDiagnosticDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDiagnosticDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it; root and
    // attachToRoot pass straight through, so attaching is left to the inflater.
    return ViewDataBinding.<FragmentDiagnosticDetailsBinding>inflateInternal(inflater, R.layout.fragment_diagnostic_details, root,
        attachToRoot, component);
  }

  @NonNull
  public static FragmentDiagnosticDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDiagnosticDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDiagnosticDetailsBinding>inflateInternal(inflater, R.layout.fragment_diagnostic_details, null,
        false, component);
  }

  public static FragmentDiagnosticDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDiagnosticDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind maps the view and layout id to a binding instance; the cast narrows
    // that ViewDataBinding result to this type.
    return (FragmentDiagnosticDetailsBinding) bind(component, view, R.layout.fragment_diagnostic_details);
  }
}
