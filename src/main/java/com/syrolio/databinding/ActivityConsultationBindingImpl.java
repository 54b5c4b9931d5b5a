/*
 * Concrete binding that joins the consultation layout and a ConsultationViewModel in both
 * directions. The constructor looks up the views, installs listeners that write user actions into
 * the model, and marks everything dirty. setViewmodel and LiveData changes set bits in mDirtyFlags
 * and schedule executeBindings, which copies the model's values onto the views. A toggle is set
 * only when its state differs, and a listener writes only when the model differs, so a bound value
 * is not written back.
 */
package com.syrolio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.syrolio.BR;
import com.syrolio.R;
import com.syrolio.viewmodels.vidyo.ConsultationViewModel;
import com.syrolio.views.VideoFrameLayout;

/**
 * Binding for activity_consultation, built by DataBinderMapperImpl.
 * Child views are looked up by id under the tagged root. The viewmodel's LiveData drive the call controls, and the toggles and the end-call
 * button write back to it.
 */
public class ActivityConsultationBindingImpl extends ActivityConsultationBinding {
  /** One bit per observed LiveData, then one for the variable; all set means rebind everything. */
  private long mDirtyFlags = -1;

  public ActivityConsultationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six local fields, one per LiveData slot registered in executeBindings; the root itself is
    // passed as parentLayout, so the layout's root must be a RelativeLayout.
    super(bindingComponent,
        root,
        6,
        (ToggleButton) root.findViewById(R.id.camera_off_toggle),
        (TextView) root.findViewById(R.id.connecting_text_view),
        (TextView) root.findViewById(R.id.consultation_time_text_view),
        (LinearLayout) root.findViewById(R.id.controls_layout),
        (ToggleButton) root.findViewById(R.id.cycle_camera_toggle),
        (TextView) root.findViewById(R.id.doctor_text_view),
        (Button) root.findViewById(R.id.end_call_button),
        (ImageView) root.findViewById(R.id.light_large_img_view),
        (VideoFrameLayout) root.findViewById(R.id.main_frame),
        (ToggleButton) root.findViewById(R.id.mute_microphone_toggle),
        (RelativeLayout) root,
        (FrameLayout) root.findViewById(R.id.preview_frame));
    // The tag only routes the view to this class; it is cleared like the generated bindings do.
    root.setTag(null);
    // Links the root back to this binding so the binding can be found from the view.
    setRootTag(root);
    // With no model set, taps are ignored. Example: binding cameraOff true calls setChecked(true),
    // and this listener then sees getCameraOff() already true and writes nothing.
    cameraOffToggle.setOnCheckedChangeListener((button, isChecked) -> {
      ConsultationViewModel viewmodel = mViewmodel;
      if (viewmodel != null && viewmodel.getCameraOff() != isChecked) {
        viewmodel.setCameraOff(isChecked);
      }
    });
    cycleCameraToggle.setOnCheckedChangeListener((button, isChecked) -> {
      ConsultationViewModel viewmodel = mViewmodel;
      if (viewmodel != null && viewmodel.getCycledCamera() != isChecked) {
        viewmodel.setCycledCamera(isChecked);
      }
    });
    muteMicrophoneToggle.setOnCheckedChangeListener((button, isChecked) -> {
      ConsultationViewModel viewmodel = mViewmodel;
      if (viewmodel != null && viewmodel.getMuteMicrophone() != isChecked) {
        viewmodel.setMuteMicrophone(isChecked);
      }
    });
    endCallButton.setOnClickListener(view -> {
      ConsultationViewModel viewmodel = mViewmodel;
      if (viewmodel != null) {
        viewmodel.endCallClicked();
      }
    });
    // Sets every dirty bit so the first executeBindings pass fills all views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock guards mDirtyFlags, which setters and LiveData callbacks change and executeBindings
    // clears.
    synchronized (this) {
      mDirtyFlags = -1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewmodel == variableId) {
      setViewmodel((ConsultationViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewmodel(@Nullable ConsultationViewModel viewmodel) {
    this.mViewmodel = viewmodel;
    synchronized (this) {
      // Bit 6 follows the six LiveData bits, 0 to 5.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.viewmodel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any change of an observed LiveData marks its bit dirty and asks for a rebind.
    synchronized (this) {
      // Example: a change to doctorText, registered as field 1, sets 0x2, and returning true makes
      // the base class request a rebind.
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Flags are cleared before the views are read, so a change arriving during this pass sets a
      // bit again and gets its own pass; the bits are not consulted, so every pass rebinds all
      // views.
      mDirtyFlags = 0;
    }
    ConsultationViewModel viewmodel = mViewmodel;
    if (viewmodel == null) {
      return;
    }
    LiveData<Integer> controlsVisibility = viewmodel.getControlsVisibility();
    LiveData<CharSequence> doctorText = viewmodel.getDoctorText();
    LiveData<CharSequence> consultationTime = viewmodel.getConsultationTime();
    LiveData<Boolean> timerConnected = viewmodel.getTimerConnected();
    LiveData<Integer> previewFrameVisibility = viewmodel.getPreviewFrameVisibility();
    LiveData<Integer> connectingText = viewmodel.getConnectingText();
    // Each call moves its slot's observer to the current LiveData; data binding observes LiveData
    // only once a lifecycle owner is set on the binding.
    updateLiveDataRegistration(0, controlsVisibility);
    updateLiveDataRegistration(1, doctorText);
    updateLiveDataRegistration(2, consultationTime);
    updateLiveDataRegistration(3, timerConnected);
    updateLiveDataRegistration(4, previewFrameVisibility);
    updateLiveDataRegistration(5, connectingText);
    // A null value leaves the visibility as it was instead of defaulting it.
    if (controlsVisibility.getValue() != null) {
      controlsLayout.setVisibility(controlsVisibility.getValue());
    }
    doctorTextView.setText(doctorText.getValue());
    consultationTimeTextView.setText(consultationTime.getValue());
    // The call time is only shown once the call is connected.
    consultationTimeTextView.setVisibility(
        Boolean.TRUE.equals(timerConnected.getValue()) ? View.VISIBLE : View.INVISIBLE);
    if (previewFrameVisibility.getValue() != null) {
      previewFrame.setVisibility(previewFrameVisibility.getValue());
    }
    Integer connectingTextRes = connectingText.getValue();
    // Zero and null both leave the previous text, and any other value is used as a string resource
    // id.
    if (connectingTextRes != null && connectingTextRes != 0) {
      connectingTextView.setText(connectingTextRes);
    }
    // These three values come from plain getters rather than LiveData, so model changes to them
    // reach the toggles only on the next rebind.
    setCheckedIfChanged(cameraOffToggle, viewmodel.getCameraOff());
    setCheckedIfChanged(cycleCameraToggle, viewmodel.getCycledCamera());
    setCheckedIfChanged(muteMicrophoneToggle, viewmodel.getMuteMicrophone());
  }

  /** Skips unchanged values so the toggle listeners do not write the same state back. */
  private static void setCheckedIfChanged(ToggleButton toggle, boolean checked) {
    if (toggle.isChecked() != checked) {
      toggle.setChecked(checked);
    }
  }
}
