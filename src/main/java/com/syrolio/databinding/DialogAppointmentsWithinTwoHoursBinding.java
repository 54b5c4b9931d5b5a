/*
 * Binds dialog_appointments_within_two_hours, a LinearLayout holding a cancel button and a text
 * view, to a typed holder. Both inflate overloads inflate without attaching and then call bind.
 * bind resolves cancel_button before what_to_do_text_view and builds the binding only when both
 * exist.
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
import com.syrolio.customcontrols.DcaBlueButton;

/**
 * Holds the views of dialog_appointments_within_two_hours; its root is a LinearLayout.
 */
public final class DialogAppointmentsWithinTwoHoursBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as DcaBlueButton, so bind fails with ClassCastException if the layout puts a different
   * view class under cancel_button.
   */
  @NonNull
  public final DcaBlueButton cancelButton;

  @NonNull
  public final TextView whatToDoTextView;

  private DialogAppointmentsWithinTwoHoursBinding(@NonNull LinearLayout rootView,
      @NonNull DcaBlueButton cancelButton, @NonNull TextView whatToDoTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.whatToDoTextView = whatToDoTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppointmentsWithinTwoHoursBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent with no attaching, so the null parent never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppointmentsWithinTwoHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.dialog_appointments_within_two_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppointmentsWithinTwoHoursBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.cancel_button;
      DcaBlueButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Reached only when cancel_button was found; a layout missing both views reports
      // cancel_button, because the lookups stop at the first gap.
      id = R.id.what_to_do_text_view;
      TextView whatToDoTextView = ViewBindings.findChildViewById(rootView, id);
      if (whatToDoTextView == null) {
        break missingId;
      }

      return new DialogAppointmentsWithinTwoHoursBinding((LinearLayout) rootView, cancelButton,
          whatToDoTextView);
    }
    // getResourceName turns the int id back into its package:id/name string, so the exception text
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
