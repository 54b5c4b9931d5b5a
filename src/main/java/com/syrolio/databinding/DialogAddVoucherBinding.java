/*
 * Wraps an inflated dialog_add_voucher tree in typed, final references to its close button,
 * continue button and voucher input. Both inflate overloads inflate the layout and then call bind.
 * bind looks the three children up in a fixed order and throws, naming the first missing, so a
 * built binding holds no null view.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.DcaBlueButton;
import com.syrolio.customcontrols.DcaGreyEditText;

/**
 * Holds the views of dialog_add_voucher; its root is a LinearLayout.
 */
public final class DialogAddVoucherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * DcaBlueButton and DcaGreyEditText are app classes. bind's typed lookups cast to them, so a
   * view of another type under these ids throws ClassCastException.
   */
  @NonNull
  public final DcaBlueButton continueButton;

  @NonNull
  public final DcaGreyEditText voucherEditText;

  /**
   * Private, so bind, after its null checks, is the only caller.
   */
  private DialogAddVoucherBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull DcaBlueButton continueButton, @NonNull DcaGreyEditText voucherEditText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.continueButton = continueButton;
    this.voucherEditText = voucherEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.dialog_add_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddVoucherBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    // Lookups search the root's descendants only, so an id on the root LinearLayout itself would
    // not be found.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      DcaBlueButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.voucher_edit_text;
      DcaGreyEditText voucherEditText = ViewBindings.findChildViewById(rootView, id);
      if (voucherEditText == null) {
        break missingId;
      }

      return new DialogAddVoucherBinding((LinearLayout) rootView, closeButton, continueButton,
          voucherEditText);
    }
    // Reached only by a break; getResourceName renders id as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
