/*
 * Binds the health_concern_layout layout to its ConstraintLayout root and three AppCompatTextView
 * children for the change button, the concern name and the concern title. Callers either inflate,
 * which delegates to bind, or call bind on an existing tree. bind checks the three IDs in that
 * order, and the private constructor runs only after all are found.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;

public final class HealthConcernLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind means a root of another type fails before this is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView changeButton;

  @NonNull
  public final AppCompatTextView healthConcernName;

  @NonNull
  public final AppCompatTextView healthConcernTitle;

  private HealthConcernLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView changeButton, @NonNull AppCompatTextView healthConcernName,
      @NonNull AppCompatTextView healthConcernTitle) {
    this.rootView = rootView;
    this.changeButton = changeButton;
    this.healthConcernName = healthConcernName;
    this.healthConcernTitle = healthConcernTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthConcernLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthConcernLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, then added by addView only when attachToParent is true,
    // so the binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.health_concern_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthConcernLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.change_button;
      AppCompatTextView changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      // Reached only if change_button was found; a missing name view stops here, and
      // health_concern_title is not searched.
      id = R.id.health_concern_name;
      AppCompatTextView healthConcernName = ViewBindings.findChildViewById(rootView, id);
      if (healthConcernName == null) {
        break missingId;
      }

      id = R.id.health_concern_title;
      AppCompatTextView healthConcernTitle = ViewBindings.findChildViewById(rootView, id);
      if (healthConcernTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout; any other root type raises ClassCastException
      // instead of the missing-view exception below.
      return new HealthConcernLayoutBinding((ConstraintLayout) rootView, changeButton,
          healthConcernName, healthConcernTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
