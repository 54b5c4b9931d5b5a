/*
 * Wraps the views of the waiting_room_test_failed layout so callers get typed references instead
 * of looking each one up. Both inflate overloads create the layout and hand its root to bind, and
 * bind also works on a root that was inflated elsewhere. bind finds eight required child views by
 * id and passes them, with the root, to the private constructor. A missing child stops
 * construction with a NullPointerException naming the absent id, so a returned binding always
 * holds all of its views, and none of the references change afterwards.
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
import com.syrolio.customcontrols.DcaBlueBorderedTransparentButton;
import com.syrolio.customcontrols.RegularTextView;

public final class WaitingRoomTestFailedBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind casts the view it
   * receives, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RegularTextView firstTestMessageTextView;

  @NonNull
  public final ConstraintLayout iconsLayout;

  @NonNull
  public final ImageView micIcoImageView;

  @NonNull
  public final DcaBlueBorderedTransparentButton runTestAgainButton;

  @NonNull
  public final RegularTextView secondTestMessageTextView;

  @NonNull
  public final ImageView soundIcoImageView;

  @NonNull
  public final ImageView videoIcoImageView;

  @NonNull
  public final ImageView wifiIcoImageView;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private WaitingRoomTestFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RegularTextView firstTestMessageTextView, @NonNull ConstraintLayout iconsLayout,
      @NonNull ImageView micIcoImageView,
      @NonNull DcaBlueBorderedTransparentButton runTestAgainButton,
      @NonNull RegularTextView secondTestMessageTextView, @NonNull ImageView soundIcoImageView,
      @NonNull ImageView videoIcoImageView, @NonNull ImageView wifiIcoImageView) {
    this.rootView = rootView;
    this.firstTestMessageTextView = firstTestMessageTextView;
    this.iconsLayout = iconsLayout;
    this.micIcoImageView = micIcoImageView;
    this.runTestAgainButton = runTestAgainButton;
    this.secondTestMessageTextView = secondTestMessageTextView;
    this.soundIcoImageView = soundIcoImageView;
    this.videoIcoImageView = videoIcoImageView;
    this.wifiIcoImageView = wifiIcoImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingRoomTestFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout parameters for the root and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitingRoomTestFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it; attaching is
    // always done separately below, and only when asked.
    View root = inflater.inflate(R.layout.waiting_room_test_failed, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitingRoomTestFailedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor call and reaching the
    // throw below; the return runs only once all eight views are found.
    missingId: {
      id = R.id.first_test_message_text_view;
      RegularTextView firstTestMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTestMessageTextView == null) {
        break missingId;
      }

      id = R.id.icons_layout;
      ConstraintLayout iconsLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconsLayout == null) {
        break missingId;
      }

      id = R.id.mic_ico_image_view;
      ImageView micIcoImageView = ViewBindings.findChildViewById(rootView, id);
      if (micIcoImageView == null) {
        break missingId;
      }

      id = R.id.run_test_again_button;
      DcaBlueBorderedTransparentButton runTestAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (runTestAgainButton == null) {
        break missingId;
      }

      id = R.id.second_test_message_text_view;
      RegularTextView secondTestMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTestMessageTextView == null) {
        break missingId;
      }

      id = R.id.sound_ico_image_view;
      ImageView soundIcoImageView = ViewBindings.findChildViewById(rootView, id);
      if (soundIcoImageView == null) {
        break missingId;
      }

      id = R.id.video_ico_image_view;
      ImageView videoIcoImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoIcoImageView == null) {
        break missingId;
      }

      id = R.id.wifi_ico_image_view;
      ImageView wifiIcoImageView = ViewBindings.findChildViewById(rootView, id);
      if (wifiIcoImageView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type fails here with a
      // ClassCastException.
      return new WaitingRoomTestFailedBinding((ConstraintLayout) rootView, firstTestMessageTextView,
          iconsLayout, micIcoImageView, runTestAgainButton, secondTestMessageTextView,
          soundIcoImageView, videoIcoImageView, wifiIcoImageView);
    }
    // id holds the first id in lookup order that was not found; for example, if both the mic and
    // sound icons are missing, the message names only mic_ico_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
