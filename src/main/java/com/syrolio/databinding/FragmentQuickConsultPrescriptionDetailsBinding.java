/*
 * Gives typed access to the fragment_quick_consult_prescription_details layout: a NestedScrollView
 * root and four required children, each of a custom view class. Inflation goes through inflate,
 * which optionally attaches the root to a parent and always ends in bind. bind searches the root's
 * descendants for each id in a fixed order. It builds the holder only when all four are present,
 * and otherwise throws with the name of the first missing id. Because every field is final and
 * assigned once, callers can keep the holder and read the views at any time.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.features.quickconsult.home.ui.details.QuickConsultClinicalActionView;
import com.syrolio.features.quickconsult.home.ui.details.QuickConsultHeaderView;
import com.syrolio.features.quickconsult.home.ui.details.QuickConsultOutcomeMessageView;
import com.syrolio.features.quickconsult.home.ui.details.QuickConsultPrescriptionAvailableView;

/**
 * Holds the views of fragment_quick_consult_prescription_details; its root is a NestedScrollView.
 */
public final class FragmentQuickConsultPrescriptionDetailsBinding implements ViewBinding {
  /**
   * Assigned through a cast in bind, so bind throws ClassCastException when the root is not a
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This and the three fields below are custom view types; the view found for each id must match
   * its declared class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final QuickConsultPrescriptionAvailableView prescriptionAvailableView;

  @NonNull
  public final QuickConsultClinicalActionView quickConsultClinicalActionsView;

  @NonNull
  public final QuickConsultHeaderView quickConsultHeaderView;

  @NonNull
  public final QuickConsultOutcomeMessageView quickConsultOutcomeMessageView;

  /**
   * Private, so bind's lookups guard every argument, and the object never holds a null child.
   */
  private FragmentQuickConsultPrescriptionDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull QuickConsultPrescriptionAvailableView prescriptionAvailableView,
      @NonNull QuickConsultClinicalActionView quickConsultClinicalActionsView,
      @NonNull QuickConsultHeaderView quickConsultHeaderView,
      @NonNull QuickConsultOutcomeMessageView quickConsultOutcomeMessageView) {
    this.rootView = rootView;
    this.prescriptionAvailableView = prescriptionAvailableView;
    this.quickConsultClinicalActionsView = quickConsultClinicalActionsView;
    this.quickConsultHeaderView = quickConsultHeaderView;
    this.quickConsultOutcomeMessageView = quickConsultOutcomeMessageView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickConsultPrescriptionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent gives a detached root that a caller such as a fragment adds to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickConsultPrescriptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_quick_consult_prescription_details, parent, false);
    // addView runs before bind, so a failing lookup still leaves the root in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickConsultPrescriptionDetailsBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.prescription_available_view;
      // Lookups go prescription_available_view, quick_consult_clinical_actions_view,
      // quick_consult_header_view, quick_consult_outcome_message_view, and the first null ends the
      // block.
      QuickConsultPrescriptionAvailableView prescriptionAvailableView = ViewBindings.findChildViewById(rootView, id);
      if (prescriptionAvailableView == null) {
        break missingId;
      }

      id = R.id.quick_consult_clinical_actions_view;
      // The field is named quickConsultClinicalActionsView while its class is
      // QuickConsultClinicalActionView; the name follows the id
      // quick_consult_clinical_actions_view.
      QuickConsultClinicalActionView quickConsultClinicalActionsView = ViewBindings.findChildViewById(rootView, id);
      if (quickConsultClinicalActionsView == null) {
        break missingId;
      }

      id = R.id.quick_consult_header_view;
      QuickConsultHeaderView quickConsultHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (quickConsultHeaderView == null) {
        break missingId;
      }

      id = R.id.quick_consult_outcome_message_view;
      QuickConsultOutcomeMessageView quickConsultOutcomeMessageView = ViewBindings.findChildViewById(rootView, id);
      if (quickConsultOutcomeMessageView == null) {
        break missingId;
      }

      // All four custom views were found, so the holder is complete.
      return new FragmentQuickConsultPrescriptionDetailsBinding((NestedScrollView) rootView,
          prescriptionAvailableView, quickConsultClinicalActionsView, quickConsultHeaderView,
          quickConsultOutcomeMessageView);
    }
    // If both the header and the outcome message views are absent, id stops at
    // quick_consult_header_view, and the message ends in "id/quick_consult_header_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
