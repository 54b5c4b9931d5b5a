/*
 * Looks up the seven child views of fragment_prescription_fulfilment_type once and keeps them in
 * final fields, so callers reach them without calling findViewById. Both inflate overloads end in
 * bind. bind either returns a complete binding or throws, naming the first id it could not find;
 * it never makes a partly filled binding. Instances come only from bind, because the constructor
 * is private.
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
import com.syrolio.customcontrols.DcaBottomButton;
import com.syrolio.views.SelectableGreenButton_;

/**
 * Holds the views of fragment_prescription_fulfilment_type; its root is a LinearLayout.
 */
public final class FragmentPrescriptionFulfilmentTypeBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot, typed as LinearLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeWizardButton;

  @NonNull
  public final TextView contactSupportTeamTextView;

  @NonNull
  public final DcaBottomButton continueButton;

  @NonNull
  public final SelectableGreenButton_ deliverToAnAddressGreenButton;

  @NonNull
  public final SelectableGreenButton_ ePrescriptionGreenButton;

  @NonNull
  public final SelectableGreenButton_ internationalCollectionGreenButton;

  @NonNull
  public final TextView linkForMoreInformation;

  /**
   * Private so that every instance has passed all the lookups in bind; it only stores its
   * arguments.
   */
  private FragmentPrescriptionFulfilmentTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeWizardButton, @NonNull TextView contactSupportTeamTextView,
      @NonNull DcaBottomButton continueButton,
      @NonNull SelectableGreenButton_ deliverToAnAddressGreenButton,
      @NonNull SelectableGreenButton_ ePrescriptionGreenButton,
      @NonNull SelectableGreenButton_ internationalCollectionGreenButton,
      @NonNull TextView linkForMoreInformation) {
    this.rootView = rootView;
    this.closeWizardButton = closeWizardButton;
    this.contactSupportTeamTextView = contactSupportTeamTextView;
    this.continueButton = continueButton;
    this.deliverToAnAddressGreenButton = deliverToAnAddressGreenButton;
    this.ePrescriptionGreenButton = ePrescriptionGreenButton;
    this.internationalCollectionGreenButton = internationalCollectionGreenButton;
    this.linkForMoreInformation = linkForMoreInformation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container
   * and the root is left detached.
   */
  @NonNull
  public static FragmentPrescriptionFulfilmentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrescriptionFulfilmentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_prescription_fulfilment_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so a missing view throws with the root already added
    // to parent.
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order: close_wizard_button, contact_support_team_text_view,
   * continue_button, the three green buttons, then link_for_more_information. For example, if
   * continue_button and link_for_more_information are both absent, the first break leaves id at
   * R.id.continue_button, so only that name appears in the exception.
   */
  @NonNull
  public static FragmentPrescriptionFulfilmentTypeBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.close_wizard_button;
      ImageView closeWizardButton = ViewBindings.findChildViewById(rootView, id);
      if (closeWizardButton == null) {
        break missingId;
      }

      id = R.id.contact_support_team_text_view;
      TextView contactSupportTeamTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportTeamTextView == null) {
        break missingId;
      }

      id = R.id.continue_button;
      DcaBottomButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.deliver_to_an_address_green_button;
      SelectableGreenButton_ deliverToAnAddressGreenButton = ViewBindings.findChildViewById(rootView, id);
      if (deliverToAnAddressGreenButton == null) {
        break missingId;
      }

      id = R.id.e_prescription_green_button;
      SelectableGreenButton_ ePrescriptionGreenButton = ViewBindings.findChildViewById(rootView, id);
      if (ePrescriptionGreenButton == null) {
        break missingId;
      }

      id = R.id.international_collection_green_button;
      SelectableGreenButton_ internationalCollectionGreenButton = ViewBindings.findChildViewById(rootView, id);
      if (internationalCollectionGreenButton == null) {
        break missingId;
      }

      id = R.id.link_for_more_information;
      TextView linkForMoreInformation = ViewBindings.findChildViewById(rootView, id);
      if (linkForMoreInformation == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, and that
      // check comes only after all seven lookups have succeeded.
      return new FragmentPrescriptionFulfilmentTypeBinding((LinearLayout) rootView,
          closeWizardButton, contactSupportTeamTextView, continueButton,
          deliverToAnAddressGreenButton, ePrescriptionGreenButton,
          internationalCollectionGreenButton, linkForMoreInformation);
    }
    // Reached only through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers can rely on every field of a returned binding
    // being non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
