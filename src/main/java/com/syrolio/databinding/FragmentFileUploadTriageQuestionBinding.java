/*
 * Binds the file-upload triage question layout to typed fields: several text views, a title view,
 * an upload button, a files RecyclerView and a nested ConstraintLayout. inflate builds the tree
 * from the layout and hands the root to bind. bind looks up nine children by ID in a fixed order,
 * casts each to its field type, and only then calls the private constructor. The first lookup that
 * returns null stops the search, and the resulting NullPointerException names that resource, so
 * later missing views are not reported in the same run.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.ClearBorderRightButton;
import com.syrolio.customcontrols.TitleTextView;

public final class FragmentFileUploadTriageQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView acceptedTypesTextView;

  /**
   * A ConstraintLayout inside the root, distinct from rootView, found by its own ID.
   */
  @NonNull
  public final ConstraintLayout attachedFilesLayout;

  @NonNull
  public final AppCompatTextView attachedFilesTextView;

  @NonNull
  public final TitleTextView fileUploadContentTextView;

  @NonNull
  public final RecyclerView filesRecyclerView;

  @NonNull
  public final AppCompatTextView infoFileSizeText;

  @NonNull
  public final AppCompatTextView questionText;

  @NonNull
  public final ClearBorderRightButton uploadFileButton;

  @NonNull
  public final AppCompatTextView warningMessageTextView;

  /**
   * Reached only from bind, so all nine arguments have already been checked for null.
   */
  private FragmentFileUploadTriageQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView acceptedTypesTextView,
      @NonNull ConstraintLayout attachedFilesLayout,
      @NonNull AppCompatTextView attachedFilesTextView,
      @NonNull TitleTextView fileUploadContentTextView, @NonNull RecyclerView filesRecyclerView,
      @NonNull AppCompatTextView infoFileSizeText, @NonNull AppCompatTextView questionText,
      @NonNull ClearBorderRightButton uploadFileButton,
      @NonNull AppCompatTextView warningMessageTextView) {
    this.rootView = rootView;
    this.acceptedTypesTextView = acceptedTypesTextView;
    this.attachedFilesLayout = attachedFilesLayout;
    this.attachedFilesTextView = attachedFilesTextView;
    this.fileUploadContentTextView = fileUploadContentTextView;
    this.filesRecyclerView = filesRecyclerView;
    this.infoFileSizeText = infoFileSizeText;
    this.questionText = questionText;
    this.uploadFileButton = uploadFileButton;
    this.warningMessageTextView = warningMessageTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileUploadTriageQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileUploadTriageQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_file_upload_triage_question, parent, false);
    // Attaching is done here rather than by the inflater, so the inflater's return value stays the
    // layout root that bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileUploadTriageQuestionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    // Lookups follow the field order; e.g. if both files_recycler_view and question_text are
    // absent, the block is left at files_recycler_view and only that name appears in the message.
    missingId: {
      id = R.id.accepted_types_text_view;
      AppCompatTextView acceptedTypesTextView = ViewBindings.findChildViewById(rootView, id);
      if (acceptedTypesTextView == null) {
        break missingId;
      }

      id = R.id.attached_files_layout;
      ConstraintLayout attachedFilesLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachedFilesLayout == null) {
        break missingId;
      }

      id = R.id.attached_files_text_view;
      AppCompatTextView attachedFilesTextView = ViewBindings.findChildViewById(rootView, id);
      if (attachedFilesTextView == null) {
        break missingId;
      }

      id = R.id.file_upload_content_text_view;
      TitleTextView fileUploadContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileUploadContentTextView == null) {
        break missingId;
      }

      id = R.id.files_recycler_view;
      RecyclerView filesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filesRecyclerView == null) {
        break missingId;
      }

      id = R.id.info_file_size_text;
      AppCompatTextView infoFileSizeText = ViewBindings.findChildViewById(rootView, id);
      if (infoFileSizeText == null) {
        break missingId;
      }

      id = R.id.question_text;
      AppCompatTextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.upload_file_button;
      // The generic lookup casts to ClearBorderRightButton, so a view of another class under this
      // ID throws ClassCastException instead of breaking out.
      ClearBorderRightButton uploadFileButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadFileButton == null) {
        break missingId;
      }

      id = R.id.warning_message_text_view;
      AppCompatTextView warningMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (warningMessageTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child was found, so a missing child
      // is reported before a wrong root type can fail the cast.
      return new FragmentFileUploadTriageQuestionBinding((ConstraintLayout) rootView,
          acceptedTypesTextView, attachedFilesLayout, attachedFilesTextView, fileUploadContentTextView,
          filesRecyclerView, infoFileSizeText, questionText, uploadFileButton, warningMessageTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the first missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
