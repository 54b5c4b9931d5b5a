/*
 * Binds the get-verified dialog layout to typed fields: a LinearLayout root with back, close,
 * verify, urgent-toggle and title views. inflate creates the tree and passes it to bind. bind
 * finds all five children by id before it builds the binding, or throws naming the first id it
 * cannot find.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.TitleTextButton;
import com.syrolio.customcontrols.TitleTextView;

public final class FragmentGetVerifiedDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleTextButton backButton;

  @NonNull
  public final ImageButton closeCrossButton;

  @NonNull
  public final TitleTextView titleTextView;

  @NonNull
  public final ToggleButton toggleUrgent;

  @NonNull
  public final TitleTextButton verifyButton;

  /**
   * Private, so the only way in is through bind, which has already checked each argument for null.
   */
  private FragmentGetVerifiedDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TitleTextButton backButton, @NonNull ImageButton closeCrossButton,
      @NonNull TitleTextView titleTextView, @NonNull ToggleButton toggleUrgent,
      @NonNull TitleTextButton verifyButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeCrossButton = closeCrossButton;
    this.titleTextView = titleTextView;
    this.toggleUrgent = toggleUrgent;
    this.verifyButton = verifyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetVerifiedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetVerifiedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is this layout's root. It is attached below
    // only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_get_verified_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetVerifiedDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null, and the break carries the
    // current id to the throw below. For example, if toggle_urgent is absent, back_button,
    // close_cross_button and title_text_view have been found, id is R.id.toggle_urgent, and
    // verify_button is never checked.
    missingId: {
      id = R.id.back_button;
      TitleTextButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.close_cross_button;
      ImageButton closeCrossButton = ViewBindings.findChildViewById(rootView, id);
      if (closeCrossButton == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TitleTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toggle_urgent;
      ToggleButton toggleUrgent = ViewBindings.findChildViewById(rootView, id);
      if (toggleUrgent == null) {
        break missingId;
      }

      id = R.id.verify_button;
      TitleTextButton verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed, and throws ClassCastException if
      // the tree's root is not a LinearLayout.
      return new FragmentGetVerifiedDialogBinding((LinearLayout) rootView, backButton,
          closeCrossButton, titleTextView, toggleUrgent, verifyButton);
    }
    // getResourceName resolves the id to its package:type/entry name, so the message identifies
    // the view and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
