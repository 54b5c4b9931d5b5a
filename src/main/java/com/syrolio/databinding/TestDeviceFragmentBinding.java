/*
 * Holds the seven views of test_device_fragment and the viewmodel variable, and offers static
 * factories that inflate or bind that layout. The view fields are final and are filled once, in
 * the constructor, from the subclass's id lookups, so one binding always refers to one view tree.
 * The viewmodel starts as null, and setViewmodel is left abstract so the subclass can store it,
 * mark its dirty bit and request a rebind in one call. Every inflate overload without a component
 * argument falls back to DataBindingUtil's default component.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrolio.R;
import com.syrolio.viewmodels.menu.TestDeviceViewModel;

/**
 * Data binding for test_device_fragment. The views are found by TestDeviceFragmentBindingImpl, which DataBinderMapperImpl
 * builds once the root carries the tag "layout/test_device_fragment_0".
 */
public abstract class TestDeviceFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView micIcoImageView;

  @NonNull
  public final ImageView soundIcoImageView;

  @NonNull
  public final Button testDeviceButton;

  @NonNull
  public final TextView testSuccessfulView;

  @NonNull
  public final LinearLayout testsFailedLayout;

  @NonNull
  public final ImageView videoIcoImageView;

  @NonNull
  public final ImageView wifiIcoImageView;

  @Bindable
  protected TestDeviceViewModel mViewmodel;

  /**
   * The subclass passes 1 here, for the single Bindings LiveData that it registers at index 0.
   */
  protected TestDeviceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView micIcoImageView, ImageView soundIcoImageView, Button testDeviceButton,
      TextView testSuccessfulView, LinearLayout testsFailedLayout, ImageView videoIcoImageView,
      ImageView wifiIcoImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.micIcoImageView = micIcoImageView;
    this.soundIcoImageView = soundIcoImageView;
    this.testDeviceButton = testDeviceButton;
    this.testSuccessfulView = testSuccessfulView;
    this.testsFailedLayout = testsFailedLayout;
    this.videoIcoImageView = videoIcoImageView;
    this.wifiIcoImageView = wifiIcoImageView;
  }

  /**
   * Callers must set this before the visibilities, button text or click handling do anything,
   * because the subclass skips all of them while it is null.
   */
  public abstract void setViewmodel(@Nullable TestDeviceViewModel viewmodel);

  @Nullable
  public TestDeviceViewModel getViewmodel() {
    // Returns null until setViewmodel has run, and also after it is called with null.
    return mViewmodel;
  }

  @NonNull
  public static TestDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TestDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both the layout id and the component decide which concrete binding gets built for the
    // inflated root.
    return ViewDataBinding.<TestDeviceFragmentBinding>inflateInternal(inflater, R.layout.test_device_fragment, root,
        attachToRoot, component);
  }

  @NonNull
  public static TestDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TestDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and has no parent layout
    // params.
    return ViewDataBinding.<TestDeviceFragmentBinding>inflateInternal(inflater, R.layout.test_device_fragment, null,
        false, component);
  }

  public static TestDeviceFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TestDeviceFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view tree whose root was tagged for test_device_fragment.
    return (TestDeviceFragmentBinding) bind(component, view, R.layout.test_device_fragment);
  }
}
