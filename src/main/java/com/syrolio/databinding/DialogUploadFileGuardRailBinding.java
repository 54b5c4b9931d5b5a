/*
 * Binds dialog_upload_file_guard_rail, a LinearLayout with a continue button and a go-back button,
 * so callers get both as typed fields. The inflate overloads produce the view tree and pass it to
 * bind. bind must find continue_button and go_back_button before the private constructor runs;
 * otherwise it throws, naming the missing id.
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
import com.syrolio.customcontrols.DcaBlueButton;
import com.syrolio.customcontrols.DcaClearBorderedBtn;

/**
 * Holds the views of dialog_upload_file_guard_rail; its root is a LinearLayout.
 */
public final class DialogUploadFileGuardRailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DcaBlueButton continueButton;

  /**
   * Declared as DcaClearBorderedBtn rather than the DcaBlueButton used for continueButton; bind
   * casts each lookup to exactly these types.
   */
  @NonNull
  public final DcaClearBorderedBtn goBackButton;

  private DialogUploadFileGuardRailBinding(@NonNull LinearLayout rootView,
      @NonNull DcaBlueButton continueButton, @NonNull DcaClearBorderedBtn goBackButton) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.goBackButton = goBackButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadFileGuardRailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached and no parent supplies layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadFileGuardRailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.dialog_upload_file_guard_rail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadFileGuardRailBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.continue_button;
      DcaBlueButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Checked second, so when both buttons are absent the error names continue_button, not
      // go_back_button.
      id = R.id.go_back_button;
      DcaClearBorderedBtn goBackButton = ViewBindings.findChildViewById(rootView, id);
      if (goBackButton == null) {
        break missingId;
      }

      return new DialogUploadFileGuardRailBinding((LinearLayout) rootView, continueButton,
          goBackButton);
    }
    // The name lookup runs only on failure, so a successful bind does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
