/*
 * Base type for the consultation screen's data binding. It holds twelve view references and the
 * viewmodel variable, and its static inflate and bind methods hand the layout id to
 * ViewDataBinding, whose mapper supplies the concrete binding. Overloads without a component pass
 * DataBindingUtil's default component. The subclass implements setViewmodel and fills mViewmodel,
 * which getViewmodel only reads.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrolio.R;
import com.syrolio.viewmodels.vidyo.ConsultationViewModel;
import com.syrolio.views.VideoFrameLayout;

/**
 * Data binding for activity_consultation. The views are found by ActivityConsultationBindingImpl, which DataBinderMapperImpl
 * builds once the root carries the tag "layout/activity_consultation_0".
 */
public abstract class ActivityConsultationBinding extends ViewDataBinding {
  @NonNull
  public final ToggleButton cameraOffToggle;

  @NonNull
  public final TextView connectingTextView;

  @NonNull
  public final TextView consultationTimeTextView;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final ToggleButton cycleCameraToggle;

  @NonNull
  public final TextView doctorTextView;

  @NonNull
  public final Button endCallButton;

  @NonNull
  public final ImageView lightLargeImgView;

  @NonNull
  public final VideoFrameLayout mainFrame;

  @NonNull
  public final ToggleButton muteMicrophoneToggle;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final FrameLayout previewFrame;

  @Bindable
  protected ConsultationViewModel mViewmodel;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the subclass passes 6, one
   * for each LiveData it registers.
   */
  protected ActivityConsultationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToggleButton cameraOffToggle, TextView connectingTextView, TextView consultationTimeTextView,
      LinearLayout controlsLayout, ToggleButton cycleCameraToggle, TextView doctorTextView,
      Button endCallButton, ImageView lightLargeImgView, VideoFrameLayout mainFrame,
      ToggleButton muteMicrophoneToggle, RelativeLayout parentLayout, FrameLayout previewFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraOffToggle = cameraOffToggle;
    this.connectingTextView = connectingTextView;
    this.consultationTimeTextView = consultationTimeTextView;
    this.controlsLayout = controlsLayout;
    this.cycleCameraToggle = cycleCameraToggle;
    this.doctorTextView = doctorTextView;
    this.endCallButton = endCallButton;
    this.lightLargeImgView = lightLargeImgView;
    this.mainFrame = mainFrame;
    this.muteMicrophoneToggle = muteMicrophoneToggle;
    this.parentLayout = parentLayout;
    this.previewFrame = previewFrame;
  }

  /**
   * Implemented by the subclass, which stores the model, marks it dirty and schedules a rebind; a
   * null model leaves the views as last bound.
   */
  public abstract void setViewmodel(@Nullable ConsultationViewModel viewmodel);

  /**
   * Returns the model last set, or null before any setViewmodel call.
   */
  @Nullable
  public ConsultationViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivityConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root only lends layout params unless attachToRoot is true, as with
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConsultationBinding>inflateInternal(inflater, R.layout.activity_consultation, root,
        attachToRoot, component);
  }

  @NonNull
  public static ActivityConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityConsultationBinding>inflateInternal(inflater, R.layout.activity_consultation, null,
        false, component);
  }

  /**
   * For a view already inflated from activity_consultation; the layout id tells the mapper which
   * binding to build.
   */
  public static ActivityConsultationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityConsultationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityConsultationBinding) bind(component, view, R.layout.activity_consultation);
  }
}
