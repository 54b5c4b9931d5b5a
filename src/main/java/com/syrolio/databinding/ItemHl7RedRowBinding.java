/*
 * Binds a two-text row under a ConstraintLayout root: a TitleTextView named content and a
 * ContentTextView named label. It is reached through its own inflate overloads or from
 * ItemHl7Binding, which passes it the root of the included hl7_results_red row. Its shape matches
 * ItemHl7RowBinding except for the class of the content view.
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

public final class ItemHl7RedRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleTextView content;

  @NonNull
  public final ContentTextView label;

  private ItemHl7RedRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleTextView content, @NonNull ContentTextView label) {
    this.rootView = rootView;
    this.content = content;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHl7RedRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHl7RedRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_hl7_red_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHl7RedRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // content is checked before label, so a row missing both reports content. When this runs from
    // ItemHl7Binding, the message names content or label, not hl7_results_red.
    missingId: {
      id = R.id.content;
      // The typed assignment means a content view of another class throws ClassCastException
      // instead of the missing-view message.
      TitleTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.label;
      ContentTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws after both children were found.
      return new ItemHl7RedRowBinding((ConstraintLayout) rootView, content, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
