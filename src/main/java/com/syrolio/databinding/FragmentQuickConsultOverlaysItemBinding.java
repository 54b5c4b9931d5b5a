/*
 * Maps the fragment_quick_consult_overlays_item layout to a holder for its LinearLayout root,
 * three text views and an image view. Either inflate overload inflates the layout and passes the
 * root to bind; a caller that already has the root can call bind directly. bind looks up the four
 * children in a fixed order and stops at the first one it cannot find. It builds the holder only
 * when every lookup returns a view, so each field is non-null and stays fixed afterwards.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;

/**
 * Holds the views of fragment_quick_consult_overlays_item; its root is a LinearLayout.
 */
public final class FragmentQuickConsultOverlaysItemBinding implements ViewBinding {
  /**
   * Filled by casting bind's argument, which must therefore be a LinearLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the three fields below are located by id under the root; their names say nothing the
   * code checks about what they display.
   */
  @NonNull
  public final TextView stepHighlightedMessageTitleTextView;

  @NonNull
  public final ImageView stepImageView;

  @NonNull
  public final TextView stepMessageTextView;

  @NonNull
  public final TextView stepTitleTextView;

  /**
   * Only bind calls this, after confirming each of the four children exists.
   */
  private FragmentQuickConsultOverlaysItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView stepHighlightedMessageTitleTextView, @NonNull ImageView stepImageView,
      @NonNull TextView stepMessageTextView, @NonNull TextView stepTitleTextView) {
    this.rootView = rootView;
    this.stepHighlightedMessageTitleTextView = stepHighlightedMessageTitleTextView;
    this.stepImageView = stepImageView;
    this.stepMessageTextView = stepMessageTextView;
    this.stepTitleTextView = stepTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickConsultOverlaysItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no layout params are derived for the root during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickConsultOverlaysItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_quick_consult_overlays_item, parent, false);
    // Adds the root only after inflation finishes, so a null parent combined with true fails on
    // this call.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the freshly inflated tree; the same layout resource always yields the same set
    // of ids to find.
    return bind(root);
  }

  @NonNull
  public static FragmentQuickConsultOverlaysItemBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.step_highlighted_message_title_text_view;
      // findChildViewById returns the first matching descendant, so if an id repeats in the
      // layout, the field gets the first match found.
      TextView stepHighlightedMessageTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepHighlightedMessageTitleTextView == null) {
        break missingId;
      }

      id = R.id.step_image_view;
      ImageView stepImageView = ViewBindings.findChildViewById(rootView, id);
      if (stepImageView == null) {
        break missingId;
      }

      id = R.id.step_message_text_view;
      TextView stepMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepMessageTextView == null) {
        break missingId;
      }

      // Last of the four lookups; when it fails, the three earlier views have been found but are
      // discarded with the block.
      id = R.id.step_title_text_view;
      TextView stepTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepTitleTextView == null) {
        break missingId;
      }

      // Reached only when step_highlighted_message_title_text_view, step_image_view,
      // step_message_text_view and step_title_text_view were all found in that order.
      return new FragmentQuickConsultOverlaysItemBinding((LinearLayout) rootView,
          stepHighlightedMessageTitleTextView, stepImageView, stepMessageTextView,
          stepTitleTextView);
    }
    // With step_image_view and step_title_text_view both missing, id holds step_image_view,
    // because the break happens at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
