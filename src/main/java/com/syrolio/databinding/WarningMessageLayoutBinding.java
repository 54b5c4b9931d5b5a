/*
 * Binds the warning_message_layout, giving typed references to an exclamation icon, a recycler
 * view and a subtitle text view inside a ConstraintLayout root. The inflate overloads create the
 * layout and delegate to bind. bind looks up the three children by id and fails with a
 * NullPointerException naming the first one that is absent. The root is exposed twice, through
 * getRoot and through the warningMessageLayout field, and both refer to the same object.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.SubtitleTextView;

public final class WarningMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView exclamationMarkImageView;

  /**
   * Same object as the root view; bind assigns it from the cast root instead of a lookup.
   */
  @NonNull
  public final ConstraintLayout warningMessageLayout;

  @NonNull
  public final RecyclerView warningMessageRecyclerView;

  @NonNull
  public final SubtitleTextView warningMessageTextView;

  private WarningMessageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView exclamationMarkImageView,
      @NonNull ConstraintLayout warningMessageLayout,
      @NonNull RecyclerView warningMessageRecyclerView,
      @NonNull SubtitleTextView warningMessageTextView) {
    this.rootView = rootView;
    this.exclamationMarkImageView = exclamationMarkImageView;
    this.warningMessageLayout = warningMessageLayout;
    this.warningMessageRecyclerView = warningMessageRecyclerView;
    this.warningMessageTextView = warningMessageTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarningMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarningMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout parameters; attaching happens below, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.warning_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarningMessageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.exclamation_mark_image_view;
      ImageView exclamationMarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (exclamationMarkImageView == null) {
        break missingId;
      }

      // The root is the view that carries this id, so it is taken directly; a root that is not a
      // ConstraintLayout throws a ClassCastException here, before the remaining lookups run.
      ConstraintLayout warningMessageLayout = (ConstraintLayout) rootView;

      id = R.id.warning_message_recycler_view;
      RecyclerView warningMessageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (warningMessageRecyclerView == null) {
        break missingId;
      }

      id = R.id.warning_message_text_view;
      SubtitleTextView warningMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (warningMessageTextView == null) {
        break missingId;
      }

      return new WarningMessageLayoutBinding((ConstraintLayout) rootView, exclamationMarkImageView,
          warningMessageLayout, warningMessageRecyclerView, warningMessageTextView);
    }
    // Names the id of the first failed lookup; for example, if the recycler view is missing, the
    // message names warning_message_recycler_view even when the text view is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
