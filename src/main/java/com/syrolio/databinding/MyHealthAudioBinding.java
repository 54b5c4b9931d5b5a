/*
 * Binds the merge layout my_health_audio: a close icon, an image, a start button and partner,
 * subtitle, body and title texts, inflated directly into a parent supplied by the caller. inflate
 * checks that parent, inflates into it and binds the parent itself, so getRoot returns that
 * parent. bind checks the seven ids one at a time and builds the binding only when all are
 * present; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.DcaBlueButton;

/**
 * Holds the views of my_health_audio; a merge layout, so the root is the parent it was inflated into.
 */
public final class MyHealthAudioBinding implements ViewBinding {
  /**
   * A plain View, since the merged children have no root of their own; it is whatever view bind
   * searched.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView audioCloseIcon;

  @NonNull
  public final ImageView audioImage;

  @NonNull
  public final TextView audioPartnerTextView;

  @NonNull
  public final DcaBlueButton audioStartButton;

  @NonNull
  public final TextView audioSubtitleView;

  @NonNull
  public final TextView audioTextView;

  @NonNull
  public final TextView audioTitleView;

  /**
   * Two ImageViews and four TextViews share types in this positional list, so reordering a call
   * would compile and silently swap views.
   */
  private MyHealthAudioBinding(@NonNull View rootView, @NonNull ImageView audioCloseIcon,
      @NonNull ImageView audioImage, @NonNull TextView audioPartnerTextView,
      @NonNull DcaBlueButton audioStartButton, @NonNull TextView audioSubtitleView,
      @NonNull TextView audioTextView, @NonNull TextView audioTitleView) {
    this.rootView = rootView;
    this.audioCloseIcon = audioCloseIcon;
    this.audioImage = audioImage;
    this.audioPartnerTextView = audioPartnerTextView;
    this.audioStartButton = audioStartButton;
    this.audioSubtitleView = audioSubtitleView;
    this.audioTextView = audioTextView;
    this.audioTitleView = audioTitleView;
  }

  /**
   * Gives back the parent, not a view from this layout, so removing it removes the caller's
   * container too.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A merge layout has no root of its own, so a parent is required and the views are always
   * attached to it.
   */
  @NonNull
  public static MyHealthAudioBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The non-null annotation is not enforced at run time, so this explicit check turns a null
    // parent into an exception naming parent before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root makes this two-argument inflate attach the views, the only mode a
    // merge layout accepts.
    inflater.inflate(R.layout.my_health_audio, parent);
    // The lookup covers all of the parent, so any earlier child with one of these ids would be
    // matched in place of the merged view.
    return bind(parent);
  }

  @NonNull
  public static MyHealthAudioBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.audio_close_icon;
      ImageView audioCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioCloseIcon == null) {
        break missingId;
      }

      id = R.id.audio_image;
      ImageView audioImage = ViewBindings.findChildViewById(rootView, id);
      if (audioImage == null) {
        break missingId;
      }

      id = R.id.audio_partner_text_view;
      TextView audioPartnerTextView = ViewBindings.findChildViewById(rootView, id);
      if (audioPartnerTextView == null) {
        break missingId;
      }

      // If the four views before it are found but audio_start_button is not, id ends at
      // R.id.audio_start_button and the three text views after it are never searched.
      id = R.id.audio_start_button;
      DcaBlueButton audioStartButton = ViewBindings.findChildViewById(rootView, id);
      if (audioStartButton == null) {
        break missingId;
      }

      id = R.id.audio_subtitle_view;
      TextView audioSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (audioSubtitleView == null) {
        break missingId;
      }

      id = R.id.audio_text_view;
      TextView audioTextView = ViewBindings.findChildViewById(rootView, id);
      if (audioTextView == null) {
        break missingId;
      }

      id = R.id.audio_title_view;
      TextView audioTitleView = ViewBindings.findChildViewById(rootView, id);
      if (audioTitleView == null) {
        break missingId;
      }

      // Built only when all seven lookups returned views, with rootView stored as passed.
      return new MyHealthAudioBinding(rootView, audioCloseIcon, audioImage, audioPartnerTextView,
          audioStartButton, audioSubtitleView, audioTextView, audioTitleView);
    }
    // getResourceName yields package:type/entry, so the message ends in id/ and the missing id's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
