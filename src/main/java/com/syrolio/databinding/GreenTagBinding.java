/*
 * Wraps the green tag layout, a LinearLayout root with an icon button and a title text view. bind
 * takes the root as the parent layout, then looks up the icon and the text by ID, in that order.
 * It returns the binding when both exist and otherwise throws a NullPointerException naming the
 * first missing ID.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.TitleTextView;

public final class GreenTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final ImageButton tagIconImgView;

  @NonNull
  public final TitleTextView tagTextView;

  private GreenTagBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout parentLayout,
      @NonNull ImageButton tagIconImgView, @NonNull TitleTextView tagTextView) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.tagIconImgView = tagIconImgView;
    this.tagTextView = tagTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GreenTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreenTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout parameters. The attach step below is separate, so the
    // view passed to bind is always the layout root.
    View root = inflater.inflate(R.layout.green_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreenTagBinding bind(@NonNull View rootView) {
    // The root view itself is the parent layout.
    LinearLayout parentLayout = (LinearLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before a missing child could be reported.
    int id;
    missingId: {
      id = R.id.tag_icon_img_view;
      ImageButton tagIconImgView = ViewBindings.findChildViewById(rootView, id);
      if (tagIconImgView == null) {
        break missingId;
      }

      id = R.id.tag_text_view;
      TitleTextView tagTextView = ViewBindings.findChildViewById(rootView, id);
      if (tagTextView == null) {
        break missingId;
      }

      // parentLayout and the root are one object, so getRoot and the parentLayout field return the
      // same view.
      return new GreenTagBinding((LinearLayout) rootView, parentLayout, tagIconImgView, tagTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
