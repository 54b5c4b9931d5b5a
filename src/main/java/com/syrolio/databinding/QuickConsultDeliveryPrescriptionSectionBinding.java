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

/**
 * Holds the views of quick_consult_delivery_prescription_section; its root is a LinearLayout. deliveryPrescriptionLayout and the private root refer to the same object.
 */
public final class QuickConsultDeliveryPrescriptionSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactPatientExperienceTeamTextView;

  @NonNull
  public final TextView deliveryAddressContentTextView;

  @NonNull
  public final LinearLayout deliveryPrescriptionLayout;

  @NonNull
  public final TextView offLicenseText;

  private QuickConsultDeliveryPrescriptionSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactPatientExperienceTeamTextView,
      @NonNull TextView deliveryAddressContentTextView,
      @NonNull LinearLayout deliveryPrescriptionLayout, @NonNull TextView offLicenseText) {
    this.rootView = rootView;
    this.contactPatientExperienceTeamTextView = contactPatientExperienceTeamTextView;
    this.deliveryAddressContentTextView = deliveryAddressContentTextView;
    this.deliveryPrescriptionLayout = deliveryPrescriptionLayout;
    this.offLicenseText = offLicenseText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickConsultDeliveryPrescriptionSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickConsultDeliveryPrescriptionSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.quick_consult_delivery_prescription_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickConsultDeliveryPrescriptionSectionBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.contact_patient_experience_team_text_view;
      TextView contactPatientExperienceTeamTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactPatientExperienceTeamTextView == null) {
        break missingId;
      }

      id = R.id.delivery_address_content_text_view;
      TextView deliveryAddressContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressContentTextView == null) {
        break missingId;
      }

      // The root itself carries this id; findChildViewById only searches below the root.
      LinearLayout deliveryPrescriptionLayout = (LinearLayout) rootView;

      id = R.id.off_license_text;
      TextView offLicenseText = ViewBindings.findChildViewById(rootView, id);
      if (offLicenseText == null) {
        break missingId;
      }

      return new QuickConsultDeliveryPrescriptionSectionBinding((LinearLayout) rootView,
          contactPatientExperienceTeamTextView, deliveryAddressContentTextView,
          deliveryPrescriptionLayout, offLicenseText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
