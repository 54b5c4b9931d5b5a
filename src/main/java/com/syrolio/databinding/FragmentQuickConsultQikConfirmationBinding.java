/*
 * Wraps an inflated fragment_quick_consult_qik_confirmation tree and exposes its exit button,
 * qik_id text and view-request button as final fields. Both inflate overloads end in bind, which
 * looks up each id under the root in a fixed order and builds the binding only once all three are
 * found. A missing view stops the lookups at once and becomes a NullPointerException naming that
 * id, so a built binding never holds a null view.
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
 * Holds the views of fragment_quick_consult_qik_confirmation; its root is a LinearLayout.
 */
public final class FragmentQuickConsultQikConfirmationBinding implements ViewBinding {
  /**
   * Set only by the private constructor, which is reached only from bind, so it is the exact view
   * bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DcaBlueBorderedTransparentButton exitButton;

  @NonNull
  public final TextView qikId;

  @NonNull
  public final DcaBlueButton viewRequestButton;

  private FragmentQuickConsultQikConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull DcaBlueBorderedTransparentButton exitButton, @NonNull TextView qikId,
      @NonNull DcaBlueButton viewRequestButton) {
    this.rootView = rootView;
    this.exitButton = exitButton;
    this.qikId = qikId;
    this.viewRequestButton = viewRequestButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no LayoutParams, and nothing is attached.
   */
  @NonNull
  public static FragmentQuickConsultQikConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickConsultQikConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_quick_consult_qik_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickConsultQikConfirmationBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      // Lookups run in this order: if exit_button is found but qik_id is not, id is left at
      // R.id.qik_id, view_request_button is never searched, and the message ends in id/qik_id.
      id = R.id.exit_button;
      DcaBlueBorderedTransparentButton exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.qik_id;
      TextView qikId = ViewBindings.findChildViewById(rootView, id);
      if (qikId == null) {
        break missingId;
      }

      id = R.id.view_request_button;
      DcaBlueButton viewRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (viewRequestButton == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root that is not a LinearLayout fails
      // here with a ClassCastException, not the missing-view exception.
      return new FragmentQuickConsultQikConfirmationBinding((LinearLayout) rootView, exitButton,
          qikId, viewRequestButton);
    }
    // getResourceName gives the id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
