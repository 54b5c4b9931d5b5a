/*
 * Binds the guardian_item layout to typed fields: its ConstraintLayout root plus five text views,
 * two TitleTextView and three ContentTextView. Both inflate overloads build the view tree and hand
 * it to bind, and callers may also call bind directly on a tree they inflated themselves. bind
 * looks up each child by ID in a fixed order and only then calls the private constructor, so any
 * instance holds every view. A root lacking one of the IDs ends in an exception, never a partly
 * filled binding.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.ContentTextView;
import com.syrolio.customcontrols.TitleTextView;

public final class GuardianItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as a ConstraintLayout rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentTextView deleteButton;

  @NonNull
  public final ContentTextView dependentsListTv;

  @NonNull
  public final ContentTextView editButton;

  @NonNull
  public final TitleTextView guardianDependentsTv;

  @NonNull
  public final TitleTextView guardianNameTv;

  private GuardianItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentTextView deleteButton, @NonNull ContentTextView dependentsListTv,
      @NonNull ContentTextView editButton, @NonNull TitleTextView guardianDependentsTv,
      @NonNull TitleTextView guardianNameTv) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.dependentsListTv = dependentsListTv;
    this.editButton = editButton;
    this.guardianDependentsTv = guardianDependentsTv;
    this.guardianNameTv = guardianNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardianItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardianItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root while parent still supplies
    // its layout parameters; attaching is left to addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.guardian_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardianItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.delete_button;
      ContentTextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.dependents_list_tv;
      ContentTextView dependentsListTv = ViewBindings.findChildViewById(rootView, id);
      if (dependentsListTv == null) {
        break missingId;
      }

      id = R.id.edit_button;
      ContentTextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.guardian_dependents_tv;
      TitleTextView guardianDependentsTv = ViewBindings.findChildViewById(rootView, id);
      if (guardianDependentsTv == null) {
        break missingId;
      }

      id = R.id.guardian_name_tv;
      TitleTextView guardianNameTv = ViewBindings.findChildViewById(rootView, id);
      if (guardianNameTv == null) {
        break missingId;
      }

      return new GuardianItemBinding((ConstraintLayout) rootView, deleteButton, dependentsListTv,
          editButton, guardianDependentsTv, guardianNameTv);
    }
    // Example: if only edit_button is absent, the first two lookups succeed and id is set to
    // edit_button before the break. guardian_dependents_tv is never searched, and the message
    // carries the resource name of edit_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
