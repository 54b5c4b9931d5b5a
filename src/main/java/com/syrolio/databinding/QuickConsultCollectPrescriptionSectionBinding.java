/*
 * Gives typed access to the views of quick_consult_collect_prescription_section: inflate creates
 * the tree and passes its root to bind, which takes the root itself as collectPrescriptionLayout
 * and looks up four descendants by id. Only a complete set reaches the private constructor, so
 * every public field is non-null once an instance exists. A missing descendant stops the lookups
 * and is reported by resource name in a NullPointerException.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;

/**
 * Holds the views of quick_consult_collect_prescription_section; its root is a LinearLayout. collectPrescriptionLayout and the private root refer to the same object.
 */
public final class QuickConsultCollectPrescriptionSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed AppCompatTextView, so the view with closest_pharmacy_button must be that class or a
   * subclass; an object of plain TextView class there fails the cast in bind.
   */
  @NonNull
  public final AppCompatTextView closestPharmacyButton;

  @NonNull
  public final LinearLayout collectPrescriptionLayout;

  @NonNull
  public final TextView contactPatientExperienceTeamTextView;

  @NonNull
  public final TextView offLicenseText;

  @NonNull
  public final TextView pharmaciesContentTextView;

  private QuickConsultCollectPrescriptionSectionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView closestPharmacyButton,
      @NonNull LinearLayout collectPrescriptionLayout,
      @NonNull TextView contactPatientExperienceTeamTextView, @NonNull TextView offLicenseText,
      @NonNull TextView pharmaciesContentTextView) {
    this.rootView = rootView;
    this.closestPharmacyButton = closestPharmacyButton;
    this.collectPrescriptionLayout = collectPrescriptionLayout;
    this.contactPatientExperienceTeamTextView = contactPatientExperienceTeamTextView;
    this.offLicenseText = offLicenseText;
    this.pharmaciesContentTextView = pharmaciesContentTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickConsultCollectPrescriptionSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached anywhere; the caller must add getRoot() to a container before it
    // can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickConsultCollectPrescriptionSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.quick_consult_collect_prescription_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickConsultCollectPrescriptionSectionBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      // closest_pharmacy_button is checked before the root is taken, so when the button is missing
      // the root's class is never examined.
      id = R.id.closest_pharmacy_button;
      AppCompatTextView closestPharmacyButton = ViewBindings.findChildViewById(rootView, id);
      if (closestPharmacyButton == null) {
        break missingId;
      }

      // The root itself carries this id; findChildViewById only searches below the root.
      LinearLayout collectPrescriptionLayout = (LinearLayout) rootView;

      // By this point a root that is not a LinearLayout has already thrown ClassCastException
      // above, before the remaining three lookups run.
      id = R.id.contact_patient_experience_team_text_view;
      TextView contactPatientExperienceTeamTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactPatientExperienceTeamTextView == null) {
        break missingId;
      }

      // Lookups search only below this root, depth first through its children, and take the first
      // match if an id appears more than once there.
      id = R.id.off_license_text;
      TextView offLicenseText = ViewBindings.findChildViewById(rootView, id);
      if (offLicenseText == null) {
        break missingId;
      }

      id = R.id.pharmacies_content_text_view;
      TextView pharmaciesContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (pharmaciesContentTextView == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts yield the same object, stored as rootView
      // and as collectPrescriptionLayout.
      return new QuickConsultCollectPrescriptionSectionBinding((LinearLayout) rootView,
          closestPharmacyButton, collectPrescriptionLayout, contactPatientExperienceTeamTextView,
          offLicenseText, pharmaciesContentTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, not an inflation error, so callers catching
    // InflateException will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
