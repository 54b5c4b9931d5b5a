package com.syrolio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.syrolio.BR;
import com.syrolio.R;
import com.syrolio.viewmodels.menu.TestDeviceViewModel;

/**
 * Binding for test_device_fragment, built by DataBinderMapperImpl.
 * Child views are looked up by id under the tagged root. The viewmodel's Bindings LiveData sets the visibilities and the button text, and the
 * button starts the device test.
 */
public class TestDeviceFragmentBindingImpl extends TestDeviceFragmentBinding {
  /** One bit per observed LiveData, then one for the variable; all set means rebind everything. */
  private long mDirtyFlags = -1;

  public TestDeviceFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent,
        root,
        1,
        (ImageView) root.findViewById(R.id.mic_ico_image_view),
        (ImageView) root.findViewById(R.id.sound_ico_image_view),
        (Button) root.findViewById(R.id.test_device_button),
        (TextView) root.findViewById(R.id.test_successful_view),
        (LinearLayout) root.findViewById(R.id.tests_failed_layout),
        (ImageView) root.findViewById(R.id.video_ico_image_view),
        (ImageView) root.findViewById(R.id.wifi_ico_image_view));
    // The tag only routes the view to this class; it is cleared like the generated bindings do.
    root.setTag(null);
    setRootTag(root);
    testDeviceButton.setOnClickListener(view -> {
      TestDeviceViewModel viewmodel = mViewmodel;
      if (viewmodel != null) {
        viewmodel.onTestMyDeviceClicked();
      }
    });
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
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
      setViewmodel((TestDeviceViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewmodel(@Nullable TestDeviceViewModel viewmodel) {
    this.mViewmodel = viewmodel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewmodel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any change of an observed LiveData marks its bit dirty and asks for a rebind.
    synchronized (this) {
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    TestDeviceViewModel viewmodel = mViewmodel;
    if (viewmodel == null) {
      return;
    }
    LiveData<TestDeviceViewModel.Bindings> bindings = viewmodel.getBindings();
    updateLiveDataRegistration(0, bindings);
    TestDeviceViewModel.Bindings value = bindings.getValue();
    if (value == null) {
      return;
    }
    testDeviceButton.setVisibility(value.getTestDeviceButtonVisibility());
    testDeviceButton.setText(value.getTestDeviceButtonText());
    testSuccessfulView.setVisibility(value.getTestSuccessfulViewVisibility());
    testsFailedLayout.setVisibility(value.getTestsFailedVisibility());
  }
}
