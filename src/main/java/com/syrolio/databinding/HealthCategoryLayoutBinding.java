/*
 * Binds the health_category_layout layout to its ConstraintLayout root and three AppCompatTextView
 * children: the change button, the category name and the category title. inflate produces the tree
 * and delegates to bind, which resolves the children by ID in that order and builds the instance
 * only once all three exist. The fields are final and public, so callers read the views directly
 * after a single lookup pass.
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

public final class HealthCategoryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView changeButton;

  @NonNull
  public final AppCompatTextView healthCategoryName;

  @NonNull
  public final AppCompatTextView healthCategoryTitle;

  private HealthCategoryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView changeButton, @NonNull AppCompatTextView healthCategoryName,
      @NonNull AppCompatTextView healthCategoryTitle) {
    this.rootView = rootView;
    this.changeButton = changeButton;
    this.healthCategoryName = healthCategoryName;
    this.healthCategoryTitle = healthCategoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; with attachToParent true the
    // root is then added to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.health_category_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthCategoryLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Lookup order decides which ID is reported: with change_button and health_category_title
      // both missing, change_button is named and the other two searches never run.
      id = R.id.change_button;
      AppCompatTextView changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.health_category_name;
      AppCompatTextView healthCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (healthCategoryName == null) {
        break missingId;
      }

      id = R.id.health_category_title;
      AppCompatTextView healthCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (healthCategoryTitle == null) {
        break missingId;
      }

      return new HealthCategoryLayoutBinding((ConstraintLayout) rootView, changeButton,
          healthCategoryName, healthCategoryTitle);
    }
    // id still holds the ID whose lookup returned null; getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
