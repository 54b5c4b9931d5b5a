/*
 * Binds a subgroup row inside a diagnostic-test group. bind looks up a button container and a
 * test-names text view beneath the LinearLayout root, and it also exposes the root itself a second
 * time as rlTestContainer. The inflate overloads only create the view and then defer to bind, so a
 * missing child always surfaces as a NullPointerException that names its id.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.RegularTextView;

public final class ItemDiagnosticTestTypeSubgroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final LinearLayout rlTestContainer;

  @NonNull
  public final RegularTextView testNames;

  private ItemDiagnosticTestTypeSubgroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull LinearLayout rlTestContainer,
      @NonNull RegularTextView testNames) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.rlTestContainer = rlTestContainer;
    this.testNames = testNames;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiagnosticTestTypeSubgroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiagnosticTestTypeSubgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation; attachToParent set to true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_diagnostic_test_type_subgroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiagnosticTestTypeSubgroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // button_container is checked before test_names, so a layout lacking both reports
    // button_container.
    missingId: {
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // This step needs no id and cannot return null: it reuses the root, so rlTestContainer and
      // getRoot return the same LinearLayout.
      LinearLayout rlTestContainer = (LinearLayout) rootView;

      id = R.id.test_names;
      RegularTextView testNames = ViewBindings.findChildViewById(rootView, id);
      if (testNames == null) {
        break missingId;
      }

      // The same root is cast twice, so both the root field and rlTestContainer refer to one
      // object.
      return new ItemDiagnosticTestTypeSubgroupBinding((LinearLayout) rootView, buttonContainer,
          rlTestContainer, testNames);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
