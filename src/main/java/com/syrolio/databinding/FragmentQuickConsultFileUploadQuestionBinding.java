/*
 * Turns the fragment_quick_consult_file_upload_question layout into a typed object that holds its
 * root and three required child views. Both inflate overloads end in bind, and bind is the only
 * caller of the private constructor. As a result, every instance has passed one lookup per child
 * under the root. A caller gets either an object whose view fields are all set or an exception.
 * Instances hold nothing but final view references, so they carry no state that changes after
 * creation.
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
import com.syrolio.customcontrols.UploadFileView;

/**
 * Holds the views of fragment_quick_consult_file_upload_question; its root is a LinearLayout.
 */
public final class FragmentQuickConsultFileUploadQuestionBinding implements ViewBinding {
  /**
   * Comes from the view passed to bind through a cast, so bind throws ClassCastException when that
   * view is not a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView infoImageView;

  @NonNull
  public final TextView quickConsultContentTextView;

  @NonNull
  public final UploadFileView uploadView;

  /**
   * Private, so the null checks in bind cover every value that reaches these fields.
   */
  private FragmentQuickConsultFileUploadQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView infoImageView, @NonNull TextView quickConsultContentTextView,
      @NonNull UploadFileView uploadView) {
    this.rootView = rootView;
    this.infoImageView = infoImageView;
    this.quickConsultContentTextView = quickConsultContentTextView;
    this.uploadView = uploadView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickConsultFileUploadQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater no parent from which to build the root's layout params;
    // the root gets params only once something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickConsultFileUploadQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_quick_consult_file_upload_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a child is missing the exception is thrown with
    // the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentQuickConsultFileUploadQuestionBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.info_image_view;
      // findChildViewById searches the root's children and their subtrees, not the root itself, so
      // an id placed on the root would not be found.
      ImageView infoImageView = ViewBindings.findChildViewById(rootView, id);
      if (infoImageView == null) {
        break missingId;
      }

      id = R.id.quick_consult_content_text_view;
      TextView quickConsultContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (quickConsultContentTextView == null) {
        break missingId;
      }

      id = R.id.upload_view;
      UploadFileView uploadView = ViewBindings.findChildViewById(rootView, id);
      if (uploadView == null) {
        break missingId;
      }

      return new FragmentQuickConsultFileUploadQuestionBinding((LinearLayout) rootView,
          infoImageView, quickConsultContentTextView, uploadView);
    }
    // Here id holds the id whose lookup failed. If the image and the upload view were both absent,
    // the message would name info_image_view, because that lookup runs first and stops the block.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full "package:type/entry" form, so a missing upload view yields a
    // message ending in "id/upload_view".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
