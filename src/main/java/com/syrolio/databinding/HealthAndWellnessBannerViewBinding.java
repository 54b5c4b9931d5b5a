/*
 * Binds the health_and_wellness_banner_view layout: a LinearLayout root holding a DcaBlueButton, a
 * title text view, a content text view and a separator View. Inflating goes through bind, which
 * finds the four children by ID in order and stops with an exception at the first one missing. The
 * root is stored twice, as rootView behind getRoot and as the public field test, so both refer to
 * the same object.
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
import com.syrolio.customcontrols.ContentTextView;
import com.syrolio.customcontrols.DcaBlueButton;
import com.syrolio.customcontrols.TitleTextView;

public final class HealthAndWellnessBannerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DcaBlueButton bannerButton;

  @NonNull
  public final ContentTextView mentalHealthBannerContentTextView;

  @NonNull
  public final TitleTextView mentalHealthBannerTitleTextView;

  /**
   * Typed only as View, so any widget carrying the separator ID satisfies the lookup.
   */
  @NonNull
  public final View separator;

  /**
   * Same object as rootView; no child lookup backs it, so it can never be the missing view.
   */
  @NonNull
  public final LinearLayout test;

  private HealthAndWellnessBannerViewBinding(@NonNull LinearLayout rootView,
      @NonNull DcaBlueButton bannerButton,
      @NonNull ContentTextView mentalHealthBannerContentTextView,
      @NonNull TitleTextView mentalHealthBannerTitleTextView, @NonNull View separator,
      @NonNull LinearLayout test) {
    this.rootView = rootView;
    this.bannerButton = bannerButton;
    this.mentalHealthBannerContentTextView = mentalHealthBannerContentTextView;
    this.mentalHealthBannerTitleTextView = mentalHealthBannerTitleTextView;
    this.separator = separator;
    this.test = test;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthAndWellnessBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthAndWellnessBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters only; attachToRoot stays false so the inflated root, not
    // parent, is what bind receives.
    View root = inflater.inflate(R.layout.health_and_wellness_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthAndWellnessBannerViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.banner_button;
      DcaBlueButton bannerButton = ViewBindings.findChildViewById(rootView, id);
      if (bannerButton == null) {
        break missingId;
      }

      id = R.id.mental_health_banner_content_text_view;
      ContentTextView mentalHealthBannerContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (mentalHealthBannerContentTextView == null) {
        break missingId;
      }

      id = R.id.mental_health_banner_title_text_view;
      TitleTextView mentalHealthBannerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (mentalHealthBannerTitleTextView == null) {
        break missingId;
      }

      // Last lookup in the chain; if banner_button and separator were both absent, the message
      // would name banner_button, since it is tried first.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Taken from the root by cast instead of a child search; a root that is not a LinearLayout
      // throws ClassCastException here, before the constructor runs.
      LinearLayout test = (LinearLayout) rootView;

      return new HealthAndWellnessBannerViewBinding((LinearLayout) rootView, bannerButton,
          mentalHealthBannerContentTextView, mentalHealthBannerTitleTextView, separator, test);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
