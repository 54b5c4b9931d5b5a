package com.syrolio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.syrolio.R;

/**
 * Binding for fragment_prescription_details, built by DataBinderMapperImpl.
 * Child views are looked up by id under the tagged root.
 */
public class FragmentPrescriptionDetailsBindingImpl extends FragmentPrescriptionDetailsBinding {
  /** One bit per observed LiveData, then one for the variable; all set means rebind everything. */
  private long mDirtyFlags = -1;

  public FragmentPrescriptionDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent,
        root,
        0);
    // The tag only routes the view to this class; it is cleared like the generated bindings do.
    root.setTag(null);
    setRootTag(root);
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
