/*
 * Binds one diagnostic-test section row to typed fields. Both inflate overloads load the layout
 * and pass its root to bind, which finds an arrow image, a subtitle text view and a title text
 * view among the root's descendants and stores them with the ConstraintLayout root. Because every
 * path ends in bind, a layout without any of those three ids fails as soon as the binding is
 * created rather than when a field is first used. The fields are final, so a binding always points
 * at the views it was built from.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.SubtitleTextView;
import com.syrolio.customcontrols.TitleTextView;

public final class ItemDiagnosticTestSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final SubtitleTextView tvDiagnosticTests;

  @NonNull
  public final TitleTextView tvOrderedAt;

  private ItemDiagnosticTestSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull SubtitleTextView tvDiagnosticTests,
      @NonNull TitleTextView tvOrderedAt) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvDiagnosticTests = tvDiagnosticTests;
    this.tvOrderedAt = tvOrderedAt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiagnosticTestSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiagnosticTestSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container, while false keeps
    // the root detached until the explicit addView; attachToParent set to true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_diagnostic_test_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiagnosticTestSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvDiagnosticTests;
      SubtitleTextView tvDiagnosticTests = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnosticTests == null) {
        break missingId;
      }

      id = R.id.tvOrderedAt;
      TitleTextView tvOrderedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderedAt == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even after all three children were found.
      return new ItemDiagnosticTestSectionBinding((ConstraintLayout) rootView, ivArrow,
          tvDiagnosticTests, tvOrderedAt);
    }
    // Gives a name such as "com.syrolio:id/iv_arrow" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named, since the block exits at the first
    // null; with all three absent the message names iv_arrow.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
