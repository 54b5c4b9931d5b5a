/*
 * Wraps dialog_non_gb_resident, whose LinearLayout root holds a body text and two action buttons
 * of different classes: a DcaBlueButton primary and a DcaBlueBorderedTransparentButton secondary.
 * Inflating and binding are split, so a view that is already inflated can be passed straight to
 * bind. The inflate overloads inflate first and then call bind. An instance can be built only
 * through bind, after each of the three ids has resolved.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.DcaBlueBorderedTransparentButton;
import com.syrolio.customcontrols.DcaBlueButton;

/**
 * Holds the views of dialog_non_gb_resident; its root is a LinearLayout.
 */
public final class DialogNonGbResidentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null for the life of the binding; bind never passes a missing view to the constructor.
   */
  @NonNull
  public final DcaBlueButton dialogActionPrimary;

  @NonNull
  public final DcaBlueBorderedTransparentButton dialogActionSecondary;

  @NonNull
  public final TextView dialogBody;

  private DialogNonGbResidentBinding(@NonNull LinearLayout rootView,
      @NonNull DcaBlueButton dialogActionPrimary,
      @NonNull DcaBlueBorderedTransparentButton dialogActionSecondary,
      @NonNull TextView dialogBody) {
    this.rootView = rootView;
    this.dialogActionPrimary = dialogActionPrimary;
    this.dialogActionSecondary = dialogActionSecondary;
    this.dialogBody = dialogBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNonGbResidentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; it is still passed to inflate so the
   * root's layout attributes are resolved against it.
   */
  @NonNull
  public static DialogNonGbResidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.dialog_non_gb_resident, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNonGbResidentBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.dialog_action_primary;
      DcaBlueButton dialogActionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (dialogActionPrimary == null) {
        break missingId;
      }

      id = R.id.dialog_action_secondary;
      // The target type here is DcaBlueBorderedTransparentButton, unlike the primary action's
      // DcaBlueButton; each lookup casts to the declared type of its variable.
      DcaBlueBorderedTransparentButton dialogActionSecondary = ViewBindings.findChildViewById(rootView, id);
      if (dialogActionSecondary == null) {
        break missingId;
      }

      id = R.id.dialog_body;
      TextView dialogBody = ViewBindings.findChildViewById(rootView, id);
      if (dialogBody == null) {
        break missingId;
      }

      return new DialogNonGbResidentBinding((LinearLayout) rootView, dialogActionPrimary,
          dialogActionSecondary, dialogBody);
    }
    // getResources comes from the root view's context, so the name is resolved with the resources
    // that view was inflated with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
