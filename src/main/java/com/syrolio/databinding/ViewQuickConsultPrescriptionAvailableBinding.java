/*
 * Binds the prescription-available layout: inflate builds the view tree and hands its root to
 * bind, and bind finds each required child by id and keeps it as a final field. Three of the
 * fields are bindings themselves, made by passing the found include root to that section binding's
 * own bind, so the section's children are checked in the same pass. bind is the only caller of the
 * private constructor, so an instance exists only when every required view was found. A missing
 * view ends the lookup with a NullPointerException that names its resource.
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
 * Holds the views of view_quick_consult_prescription_available; its root is a LinearLayout.
 */
public final class ViewQuickConsultPrescriptionAvailableBinding implements ViewBinding {
  /**
   * Handed out through getRoot. bind casts the given view to LinearLayout, so a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The section's own views are reached through this nested binding, not as fields of the outer
   * binding.
   */
  @NonNull
  public final QuickConsultAvailablePrescriptionSectionBinding availablePrescriptionSection;

  @NonNull
  public final QuickConsultCollectPrescriptionSectionBinding collectPrescriptionSection;

  /**
   * A plain child view found by the content id. Unlike the three section fields, it is not a
   * nested binding.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final QuickConsultDeliveryPrescriptionSectionBinding deliveryPrescriptionSection;

  /**
   * The view at this id must be a DcaBlueButton or a subclass. Otherwise the assignment in bind
   * throws ClassCastException, because findChildViewById's generic result is cast at the call
   * site.
   */
  @NonNull
  public final DcaBlueButton downloadEPrescriptionButton;

  @NonNull
  public final TextView expireDateTextView;

  @NonNull
  public final TextView firstSectionTextView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView medicationContentTextView;

  /**
   * Private, so it can only be reached through bind, which passes it no null argument.
   */
  private ViewQuickConsultPrescriptionAvailableBinding(@NonNull LinearLayout rootView,
      @NonNull QuickConsultAvailablePrescriptionSectionBinding availablePrescriptionSection,
      @NonNull QuickConsultCollectPrescriptionSectionBinding collectPrescriptionSection,
      @NonNull LinearLayout content,
      @NonNull QuickConsultDeliveryPrescriptionSectionBinding deliveryPrescriptionSection,
      @NonNull DcaBlueButton downloadEPrescriptionButton, @NonNull TextView expireDateTextView,
      @NonNull TextView firstSectionTextView, @NonNull TextView header,
      @NonNull TextView medicationContentTextView) {
    this.rootView = rootView;
    this.availablePrescriptionSection = availablePrescriptionSection;
    this.collectPrescriptionSection = collectPrescriptionSection;
    this.content = content;
    this.deliveryPrescriptionSection = deliveryPrescriptionSection;
    this.downloadEPrescriptionButton = downloadEPrescriptionButton;
    this.expireDateTextView = expireDateTextView;
    this.firstSectionTextView = firstSectionTextView;
    this.header = header;
    this.medicationContentTextView = medicationContentTextView;
  }

  /**
   * Returns the same LinearLayout on every call. The caller adds it to a parent unless inflate
   * already attached it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no parent to build layout params from, and
   * nothing is attached.
   */
  @NonNull
  public static ViewQuickConsultPrescriptionAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuickConsultPrescriptionAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.view_quick_consult_prescription_available, parent, false);
    // Attaching after inflating keeps root as the layout's own view. Passing true to
    // inflater.inflate would instead return the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated root goes through the same id checks as a view bound later, so a layout
    // that lacks an id fails here as well.
    return bind(root);
  }

  @NonNull
  public static ViewQuickConsultPrescriptionAvailableBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    // Every break missingId jumps past the return to the throw. For example, if content is
    // missing, the delivery section and the five views after it are never looked up.
    missingId: {
      id = R.id.available_prescription_section;
      // The include tag's id is looked up; the included layout gets its own binding.
      View availablePrescriptionSection = ViewBindings.findChildViewById(rootView, id);
      if (availablePrescriptionSection == null) {
        break missingId;
      }
      // The nested bind checks the section's own children and throws its own exception for a
      // missing one, before the outer lookup goes on.
      QuickConsultAvailablePrescriptionSectionBinding binding_availablePrescriptionSection = QuickConsultAvailablePrescriptionSectionBinding.bind(availablePrescriptionSection);

      id = R.id.collect_prescription_section;
      // The include tag's id is looked up; the included layout gets its own binding.
      View collectPrescriptionSection = ViewBindings.findChildViewById(rootView, id);
      if (collectPrescriptionSection == null) {
        break missingId;
      }
      QuickConsultCollectPrescriptionSectionBinding binding_collectPrescriptionSection = QuickConsultCollectPrescriptionSectionBinding.bind(collectPrescriptionSection);

      id = R.id.content;
      // findChildViewById searches the views below rootView at any depth, but not rootView itself.
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.delivery_prescription_section;
      // The include tag's id is looked up; the included layout gets its own binding.
      View deliveryPrescriptionSection = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPrescriptionSection == null) {
        break missingId;
      }
      QuickConsultDeliveryPrescriptionSectionBinding binding_deliveryPrescriptionSection = QuickConsultDeliveryPrescriptionSectionBinding.bind(deliveryPrescriptionSection);

      id = R.id.download_e_prescription_button;
      DcaBlueButton downloadEPrescriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadEPrescriptionButton == null) {
        break missingId;
      }

      id = R.id.expire_date_text_view;
      TextView expireDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (expireDateTextView == null) {
        break missingId;
      }

      id = R.id.first_section_text_view;
      TextView firstSectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstSectionTextView == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.medication_content_text_view;
      TextView medicationContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (medicationContentTextView == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast assumes rootView is this layout's
      // LinearLayout root.
      return new ViewQuickConsultPrescriptionAvailableBinding((LinearLayout) rootView,
          binding_availablePrescriptionSection, binding_collectPrescriptionSection, content,
          binding_deliveryPrescriptionSection, downloadEPrescriptionButton, expireDateTextView,
          firstSectionTextView, header, medicationContentTextView);
    }
    // getResourceName turns the int id into its package:type/entry name for the message. It throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
