/*
 * Wraps the GP address layout: a RelativeLayout root with two title text views and a content
 * button. inflate creates the view tree and passes its root to bind, which looks up the children
 * in the order manual-find text, GP button, look-up text. All three must be present; the first
 * missing one stops the search and is named in a NullPointerException. As a result, every public
 * field of a returned binding is non-null.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.ContentTextButton;
import com.syrolio.customcontrols.TitleTextView;

public final class GpAddressLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleTextView findGpPracticeManuallyText;

  @NonNull
  public final ContentTextButton gpButton;

  @NonNull
  public final TitleTextView lookUpGpPracticeText;

  private GpAddressLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleTextView findGpPracticeManuallyText, @NonNull ContentTextButton gpButton,
      @NonNull TitleTextView lookUpGpPracticeText) {
    this.rootView = rootView;
    this.findGpPracticeManuallyText = findGpPracticeManuallyText;
    this.gpButton = gpButton;
    this.lookUpGpPracticeText = lookUpGpPracticeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GpAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent, so bind
    // searches the right tree; the parent only provides layout parameters.
    View root = inflater.inflate(R.layout.gp_address_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpAddressLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Leaving this block with break is the only path to the exception below; the normal path
    // returns from inside the block.
    missingId: {
      id = R.id.find_gp_practice_manually_text;
      TitleTextView findGpPracticeManuallyText = ViewBindings.findChildViewById(rootView, id);
      if (findGpPracticeManuallyText == null) {
        break missingId;
      }

      id = R.id.gp_button;
      ContentTextButton gpButton = ViewBindings.findChildViewById(rootView, id);
      if (gpButton == null) {
        break missingId;
      }

      id = R.id.look_up_gp_practice_text;
      TitleTextView lookUpGpPracticeText = ViewBindings.findChildViewById(rootView, id);
      if (lookUpGpPracticeText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new GpAddressLayoutBinding((RelativeLayout) rootView, findGpPracticeManuallyText,
          gpButton, lookUpGpPracticeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
