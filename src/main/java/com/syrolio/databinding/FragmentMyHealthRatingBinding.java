/*
 * Binds fragment_my_health_rating and gives typed access to a close ImageView and a RatingBar
 * under a LinearLayout root. inflate inflates the layout detached, adds the root to the parent
 * only on request, and calls bind. bind finds content_rating_close_button and then
 * content_rating_rating_bar, and throws a NullPointerException named after the first id that is
 * absent.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;

/**
 * Holds the views of fragment_my_health_rating; its root is a LinearLayout.
 */
public final class FragmentMyHealthRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contentRatingCloseButton;

  /**
   * As a RatingBar, this view returns its rating as a float through the RatingBar API.
   */
  @NonNull
  public final RatingBar contentRatingRatingBar;

  private FragmentMyHealthRatingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView contentRatingCloseButton, @NonNull RatingBar contentRatingRatingBar) {
    this.rootView = rootView;
    this.contentRatingCloseButton = contentRatingCloseButton;
    this.contentRatingRatingBar = contentRatingRatingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyHealthRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyHealthRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_my_health_rating, parent, false);
    if (attachToParent) {
      // This runs after inflating with attach set to false, so the root already carries
      // LayoutParams made from parent, and addView places it last among the parent's children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyHealthRatingBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.content_rating_close_button;
      ImageView contentRatingCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (contentRatingCloseButton == null) {
        break missingId;
      }

      id = R.id.content_rating_rating_bar;
      // A null result here means the close button was found but the rating bar was not, so the
      // message names content_rating_rating_bar.
      RatingBar contentRatingRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (contentRatingRatingBar == null) {
        break missingId;
      }

      return new FragmentMyHealthRatingBinding((LinearLayout) rootView, contentRatingCloseButton,
          contentRatingRatingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
