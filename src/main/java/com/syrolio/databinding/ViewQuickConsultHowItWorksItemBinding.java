/*
 * Holds the title, body and icon views of one view_quick_consult_how_it_works_item row, and its
 * root is a LinearLayout. Both inflate overloads inflate the layout without attaching it,
 * optionally add the root to a parent, and pass it to bind. bind finds the three children by id
 * and either returns the holder or throws a NullPointerException that names the first id not
 * found.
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
 * Holds the views of view_quick_consult_how_it_works_item; its root is a LinearLayout.
 */
public final class ViewQuickConsultHowItWorksItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so every instance comes through bind with all three views known to be non-null.
   */
  private ViewQuickConsultHowItWorksItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bodyTextView, @NonNull ImageView iconImageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.iconImageView = iconImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuickConsultHowItWorksItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached and has no parent layout params until the caller adds it to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuickConsultHowItWorksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.view_quick_consult_how_it_works_item, parent, false);
    // attachToParent true with a null parent fails at addView, after the layout has already been
    // inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuickConsultHowItWorksItemBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    // A missing view breaks out here with id still holding its resource id.
    missingId: {
      // The lookups run in the order body, icon, title, so with body_text_view present and
      // icon_image_view missing, the message names icon_image_view.
      id = R.id.body_text_view;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // This cast fails if the layout's root element is changed to something other than a
      // LinearLayout.
      return new ViewQuickConsultHowItWorksItemBinding((LinearLayout) rootView, bodyTextView,
          iconImageView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than a resource error, so the failure reads as a required view
    // that is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
