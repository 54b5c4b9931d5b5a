/*
 * Gives typed access to the five views of dialog_negative_booking: back and close images, an exit
 * button, and the message and title texts. inflate creates the view tree without attaching it,
 * adds it to the parent by hand when asked, and hands it to bind. bind looks the children up in a
 * fixed order and either returns a complete binding or throws, naming the first id it could not
 * find.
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
import com.syrolio.customcontrols.DcaBlueButton;

/**
 * Holds the views of dialog_negative_booking; its root is a LinearLayout.
 */
public final class DialogNegativeBookingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeWizardButton;

  @NonNull
  public final DcaBlueButton exitButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * All five arguments come straight from the lookups in bind; the constructor does no checking of
   * its own.
   */
  private DialogNegativeBookingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView closeWizardButton,
      @NonNull DcaBlueButton exitButton, @NonNull TextView messageText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeWizardButton = closeWizardButton;
    this.exitButton = exitButton;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNegativeBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Example: inflate(inflater, container, true) inflates with container supplying layout params,
   * adds the root to container, then binds; with false the root stays detached.
   */
  @NonNull
  public static DialogNegativeBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.dialog_negative_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNegativeBookingBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.close_wizard_button;
      ImageView closeWizardButton = ViewBindings.findChildViewById(rootView, id);
      if (closeWizardButton == null) {
        break missingId;
      }

      // exit_button is looked up as a DcaBlueButton; if that id names a different widget class,
      // the generic result is cast at this assignment and fails with ClassCastException.
      id = R.id.exit_button;
      DcaBlueButton exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogNegativeBookingBinding((LinearLayout) rootView, backButton,
          closeWizardButton, exitButton, messageText, titleText);
    }
    // Reached only through a break, so id always holds the last value assigned before the failing
    // lookup; a missing message_text, for instance, yields a name ending in id/message_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
