/*
 * Binds the upload-file layout: inflate creates the view tree from the layout resource and passes
 * its root to bind. bind finds the error text, subtitle, recycler view and upload button by id, in
 * that fixed order. bind is the only way to build the object, so every field is non-null once it
 * exists.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.ClearBorderRightButton;

/**
 * Holds the views of view_upload_file; its root is a LinearLayout.
 */
public final class ViewUploadFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView fileUploadSubtitle;

  /**
   * The view at this id must be a RecyclerView or a subclass, or the assignment in bind throws
   * ClassCastException. The same holds for the ClearBorderRightButton below.
   */
  @NonNull
  public final RecyclerView selectedImagesRecyclerView;

  @NonNull
  public final ClearBorderRightButton uploadFileButton;

  /**
   * Private, so only bind constructs it, after all four views were found.
   */
  private ViewUploadFileBinding(@NonNull LinearLayout rootView, @NonNull TextView errorMessage,
      @NonNull TextView fileUploadSubtitle, @NonNull RecyclerView selectedImagesRecyclerView,
      @NonNull ClearBorderRightButton uploadFileButton) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.fileUploadSubtitle = fileUploadSubtitle;
    this.selectedImagesRecyclerView = selectedImagesRecyclerView;
    this.uploadFileButton = uploadFileButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUploadFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUploadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.view_upload_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUploadFileBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    // Example: if selected_images_recycler_view is missing, id still holds that id at the break.
    // The upload button is never looked up, and the message names the recycler view's resource.
    missingId: {
      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.file_upload_subtitle;
      TextView fileUploadSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fileUploadSubtitle == null) {
        break missingId;
      }

      id = R.id.selected_images_recycler_view;
      RecyclerView selectedImagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectedImagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.upload_file_button;
      ClearBorderRightButton uploadFileButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadFileButton == null) {
        break missingId;
      }

      // The LinearLayout cast assumes a root from this layout. A root of another type throws
      // ClassCastException here.
      return new ViewUploadFileBinding((LinearLayout) rootView, errorMessage, fileUploadSubtitle,
          selectedImagesRecyclerView, uploadFileButton);
    }
    // Resolves the name of the first missing view for the message. It fails with
    // Resources.NotFoundException if id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
