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
 * Holds the views of quick_consult_available_prescription_section; its root is a LinearLayout. availablePrescriptionLayout and the private root refer to the same object.
 */
public final class QuickConsultAvailablePrescriptionSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout availablePrescriptionLayout;

  @NonNull
  public final DcaBlueButton getPrescriptionButton;

  @NonNull
  public final TextView offLicenseText;

  private QuickConsultAvailablePrescriptionSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout availablePrescriptionLayout,
      @NonNull DcaBlueButton getPrescriptionButton, @NonNull TextView offLicenseText) {
    this.rootView = rootView;
    this.availablePrescriptionLayout = availablePrescriptionLayout;
    this.getPrescriptionButton = getPrescriptionButton;
    this.offLicenseText = offLicenseText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickConsultAvailablePrescriptionSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickConsultAvailablePrescriptionSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.quick_consult_available_prescription_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickConsultAvailablePrescriptionSectionBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      // The root itself carries this id; findChildViewById only searches below the root.
      LinearLayout availablePrescriptionLayout = (LinearLayout) rootView;

      id = R.id.get_prescription_button;
      DcaBlueButton getPrescriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (getPrescriptionButton == null) {
        break missingId;
      }

      id = R.id.off_license_text;
      TextView offLicenseText = ViewBindings.findChildViewById(rootView, id);
      if (offLicenseText == null) {
        break missingId;
      }

      return new QuickConsultAvailablePrescriptionSectionBinding((LinearLayout) rootView,
          availablePrescriptionLayout, getPrescriptionButton, offLicenseText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
