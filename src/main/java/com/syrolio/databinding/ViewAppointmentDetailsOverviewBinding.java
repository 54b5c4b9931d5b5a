/*
 * Holds direct references to the views of the appointment-details overview layout so callers can
 * reach them without repeated lookups. There are two ways to get a binding. inflate inflates
 * R.layout.view_appointment_details_overview, optionally adds it to a parent, and hands the root
 * to bind; or bind can be called on a view tree that is already inflated. bind checks each
 * required child id in turn. It either builds the binding through the private constructor or
 * throws as soon as an id is absent. The instance only stores references; it keeps no other state
 * and sets no data on the views.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.ContentTextView;
import com.syrolio.customcontrols.TitleTextView;

/**
 * Every field is final and set once in the constructor, so a binding reflects only the view tree
 * it was bound to; a new tree needs a new instance from bind.
 */
public final class ViewAppointmentDetailsOverviewBinding implements ViewBinding {
  /**
   * Root of the bound layout, exposed through getRoot; bind casts the passed view to LinearLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentTextView appointmentFollowUpDateTextView;

  @NonNull
  public final ContentTextView appointmentTypeValueTextView;

  @NonNull
  public final TitleTextView apptFollowUpTextView;

  @NonNull
  public final ImageView apptTypeImageView;

  @NonNull
  public final TitleTextView apptTypeTextView;

  @NonNull
  public final TitleTextView clinicalUpdateDateTextView;

  @NonNull
  public final ConstraintLayout clinicalUpdateForSectionLayout;

  /**
   * Typed as plain View, so any view class at this id passes the lookup in bind.
   */
  @NonNull
  public final View clinicalUpdateForSeparator;

  @NonNull
  public final TitleTextView clinicalUpdateForTextView;

  @NonNull
  public final RelativeLayout clinicalUpdateReasonExtendedLayout;

  @NonNull
  public final TitleTextView clinicalUpdateReasonExtendedTextView;

  @NonNull
  public final ContentTextView clinicalUpdateReasonExtendedValueTextView;

  @NonNull
  public final RelativeLayout clinicalUpdateReasonSectionLayout;

  @NonNull
  public final TitleTextView clinicalUpdateReasonTextView;

  @NonNull
  public final ContentTextView clinicalUpdateReasonValueTextView;

  /**
   * Only the reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView clinicalUpdatesRecyclerView;

  @NonNull
  public final ConstraintLayout clinicalUpdatesSectionLayout;

  @NonNull
  public final View clinicalUpdatesSeparator;

  @NonNull
  public final TitleTextView clinicalUpdatesTextView;

  @NonNull
  public final LinearLayout completeNotesSectionLayout;

  @NonNull
  public final ContentTextView completeNotesTextView;

  @NonNull
  public final TitleTextView concernTextView;

  @NonNull
  public final RelativeLayout followUpDateSectionLayout;

  @NonNull
  public final RelativeLayout healthConcernSectionLayout;

  @NonNull
  public final ContentTextView healthConcernValueTextView;

  /**
   * Declared as a plain TextView, unlike the other text fields, which use the TitleTextView and
   * ContentTextView controls.
   */
  @NonNull
  public final TextView locationFooterTextView;

  @NonNull
  public final RelativeLayout locationSectionLayout;

  @NonNull
  public final TitleTextView locationTextView;

  @NonNull
  public final ContentTextView locationValueTextView;

  @NonNull
  public final LinearLayout overviewLayout;

  @NonNull
  public final RelativeLayout serviceTypeSection;

  @NonNull
  public final TitleTextView serviceTypeTextView;

  @NonNull
  public final ContentTextView serviceTypeValueTextView;

  @NonNull
  public final ImageView statusMark;

  @NonNull
  public final TitleTextView statusTextView;

  /**
   * Typed as TitleTextView, as is statusTextView; the element at status_value_text_view must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TitleTextView statusValueTextView;

  @NonNull
  public final RelativeLayout symptomsSectionLayout;

  @NonNull
  public final TitleTextView symptomsTitleTextView;

  @NonNull
  public final ContentTextView symptomsValueTextView;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * constructor does no checks of its own and just copies each reference into the matching field.
   */
  private ViewAppointmentDetailsOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull ContentTextView appointmentFollowUpDateTextView,
      @NonNull ContentTextView appointmentTypeValueTextView,
      @NonNull TitleTextView apptFollowUpTextView, @NonNull ImageView apptTypeImageView,
      @NonNull TitleTextView apptTypeTextView, @NonNull TitleTextView clinicalUpdateDateTextView,
      @NonNull ConstraintLayout clinicalUpdateForSectionLayout,
      @NonNull View clinicalUpdateForSeparator, @NonNull TitleTextView clinicalUpdateForTextView,
      @NonNull RelativeLayout clinicalUpdateReasonExtendedLayout,
      @NonNull TitleTextView clinicalUpdateReasonExtendedTextView,
      @NonNull ContentTextView clinicalUpdateReasonExtendedValueTextView,
      @NonNull RelativeLayout clinicalUpdateReasonSectionLayout,
      @NonNull TitleTextView clinicalUpdateReasonTextView,
      @NonNull ContentTextView clinicalUpdateReasonValueTextView,
      @NonNull RecyclerView clinicalUpdatesRecyclerView,
      @NonNull ConstraintLayout clinicalUpdatesSectionLayout,
      @NonNull View clinicalUpdatesSeparator, @NonNull TitleTextView clinicalUpdatesTextView,
      @NonNull LinearLayout completeNotesSectionLayout,
      @NonNull ContentTextView completeNotesTextView, @NonNull TitleTextView concernTextView,
      @NonNull RelativeLayout followUpDateSectionLayout,
      @NonNull RelativeLayout healthConcernSectionLayout,
      @NonNull ContentTextView healthConcernValueTextView,
      @NonNull TextView locationFooterTextView, @NonNull RelativeLayout locationSectionLayout,
      @NonNull TitleTextView locationTextView, @NonNull ContentTextView locationValueTextView,
      @NonNull LinearLayout overviewLayout, @NonNull RelativeLayout serviceTypeSection,
      @NonNull TitleTextView serviceTypeTextView,
      @NonNull ContentTextView serviceTypeValueTextView, @NonNull ImageView statusMark,
      @NonNull TitleTextView statusTextView, @NonNull TitleTextView statusValueTextView,
      @NonNull RelativeLayout symptomsSectionLayout,
      @NonNull TitleTextView symptomsTitleTextView,
      @NonNull ContentTextView symptomsValueTextView) {
    this.rootView = rootView;
    this.appointmentFollowUpDateTextView = appointmentFollowUpDateTextView;
    this.appointmentTypeValueTextView = appointmentTypeValueTextView;
    this.apptFollowUpTextView = apptFollowUpTextView;
    this.apptTypeImageView = apptTypeImageView;
    this.apptTypeTextView = apptTypeTextView;
    this.clinicalUpdateDateTextView = clinicalUpdateDateTextView;
    this.clinicalUpdateForSectionLayout = clinicalUpdateForSectionLayout;
    this.clinicalUpdateForSeparator = clinicalUpdateForSeparator;
    this.clinicalUpdateForTextView = clinicalUpdateForTextView;
    this.clinicalUpdateReasonExtendedLayout = clinicalUpdateReasonExtendedLayout;
    this.clinicalUpdateReasonExtendedTextView = clinicalUpdateReasonExtendedTextView;
    this.clinicalUpdateReasonExtendedValueTextView = clinicalUpdateReasonExtendedValueTextView;
    this.clinicalUpdateReasonSectionLayout = clinicalUpdateReasonSectionLayout;
    this.clinicalUpdateReasonTextView = clinicalUpdateReasonTextView;
    this.clinicalUpdateReasonValueTextView = clinicalUpdateReasonValueTextView;
    this.clinicalUpdatesRecyclerView = clinicalUpdatesRecyclerView;
    this.clinicalUpdatesSectionLayout = clinicalUpdatesSectionLayout;
    this.clinicalUpdatesSeparator = clinicalUpdatesSeparator;
    this.clinicalUpdatesTextView = clinicalUpdatesTextView;
    this.completeNotesSectionLayout = completeNotesSectionLayout;
    this.completeNotesTextView = completeNotesTextView;
    this.concernTextView = concernTextView;
    this.followUpDateSectionLayout = followUpDateSectionLayout;
    this.healthConcernSectionLayout = healthConcernSectionLayout;
    this.healthConcernValueTextView = healthConcernValueTextView;
    this.locationFooterTextView = locationFooterTextView;
    this.locationSectionLayout = locationSectionLayout;
    this.locationTextView = locationTextView;
    this.locationValueTextView = locationValueTextView;
    this.overviewLayout = overviewLayout;
    this.serviceTypeSection = serviceTypeSection;
    this.serviceTypeTextView = serviceTypeTextView;
    this.serviceTypeValueTextView = serviceTypeValueTextView;
    this.statusMark = statusMark;
    this.statusTextView = statusTextView;
    this.statusValueTextView = statusValueTextView;
    this.symptomsSectionLayout = symptomsSectionLayout;
    this.symptomsTitleTextView = symptomsTitleTextView;
    this.symptomsValueTextView = symptomsValueTextView;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the view a caller places in its
   * hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent. The root gets no LayoutParams from a parent, so the size attributes on
   * the layout's root element are not applied as params until the view is added somewhere.
   */
  @NonNull
  public static ViewAppointmentDetailsOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, is used only to build the root's LayoutParams. Attaching is done
   * separately below so that bind always receives the layout's own root rather than the parent
   * that inflate would return when attaching.
   */
  @NonNull
  public static ViewAppointmentDetailsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_appointment_details_overview, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is this layout's LinearLayout, whether just inflated or
   * inflated elsewhere. It returns a binding only when all 39 child ids are found under that root.
   */
  @NonNull
  public static ViewAppointmentDetailsOverviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Labeled block: any break jumps straight past the return to the throw below. At that point id
    // still holds the id that failed, so no flag or per-view error path is needed.
    missingId: {
      // Ids are checked in this order, which decides the one reported when several are missing.
      // For example, if both overview_layout and status_mark are absent, the message names
      // overview_layout because it is tested first.
      id = R.id.appointment_follow_up_date_text_view;
      // findChildViewById searches the root's descendants but not the root itself. Its generic
      // result is cast to the declared type on assignment, so a view of another class under this
      // id throws ClassCastException instead of breaking out.
      ContentTextView appointmentFollowUpDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentFollowUpDateTextView == null) {
        break missingId;
      }

      id = R.id.appointment_type_value_text_view;
      ContentTextView appointmentTypeValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTypeValueTextView == null) {
        break missingId;
      }

      id = R.id.appt_follow_up_text_view;
      TitleTextView apptFollowUpTextView = ViewBindings.findChildViewById(rootView, id);
      if (apptFollowUpTextView == null) {
        break missingId;
      }

      id = R.id.appt_type_image_view;
      ImageView apptTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (apptTypeImageView == null) {
        break missingId;
      }

      id = R.id.appt_type_text_view;
      TitleTextView apptTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (apptTypeTextView == null) {
        break missingId;
      }

      id = R.id.clinical_update_date_text_view;
      TitleTextView clinicalUpdateDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (clinicalUpdateDateTextView == null) {
        break missingId;
      }

      id = R.id.clinical_update_for_section_layout;
      ConstraintLayout clinicalUpdateForSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (clinicalUpdateForSectionLayout == null) {
        break missingId;
      }

      id = R.id.clinical_update_for_separator;
      View clinicalUpdateForSeparator = ViewBindings.findChildViewById(rootView, id);
      if (clinicalUpdateForSeparator == null) {
        break missingId;
      }

      id = R.id.clinical_update_for_text_view;
      TitleTextView clinicalUpdateForTextView = ViewBindings.findChildViewById(rootView, id);
      if (clinicalUpdateForTextView == null) {
        break missingId;
      }

      id = R.id.clinical_update_reason_extended_layout;
      RelativeLayout clinicalUpdateReasonExtendedLayout = ViewBindings.findChildViewById(rootView, id);
      if (clinicalUpdateReasonExtendedLayout == null) {
        break missingId;
      }

      id = R.id.clinical_update_reason_extended_text_view;
      TitleTextView clinicalUpdateReasonExtendedTextView = ViewBindings.findChildViewById(rootView, id);
      if (clinicalUpdateReasonExtendedTextView == null) {
        break missingId;
      }

      id = R.id.clinical_update_reason_extended_value_text_view;
      ContentTextView clinicalUpdateReasonExtendedValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (clinicalUpdateReasonExtendedValueTextView == null) {
        break missingId;
      }

      id = R.id.clinical_update_reason_section_layout;
      RelativeLayout clinicalUpdateReasonSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (clinicalUpdateReasonSectionLayout == null) {
        break missingId;
      }

      id = R.id.clinical_update_reason_text_view;
      TitleTextView clinicalUpdateReasonTextView = ViewBindings.findChildViewById(rootView, id);
      if (clinicalUpdateReasonTextView == null) {
        break missingId;
      }

      id = R.id.clinical_update_reason_value_text_view;
      ContentTextView clinicalUpdateReasonValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (clinicalUpdateReasonValueTextView == null) {
        break missingId;
      }

      id = R.id.clinical_updates_recycler_view;
      RecyclerView clinicalUpdatesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (clinicalUpdatesRecyclerView == null) {
        break missingId;
      }

      id = R.id.clinical_updates_section_layout;
      ConstraintLayout clinicalUpdatesSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (clinicalUpdatesSectionLayout == null) {
        break missingId;
      }

      id = R.id.clinical_updates_separator;
      View clinicalUpdatesSeparator = ViewBindings.findChildViewById(rootView, id);
      if (clinicalUpdatesSeparator == null) {
        break missingId;
      }

      id = R.id.clinical_updates_text_view;
      TitleTextView clinicalUpdatesTextView = ViewBindings.findChildViewById(rootView, id);
      if (clinicalUpdatesTextView == null) {
        break missingId;
      }

      id = R.id.complete_notes_section_layout;
      LinearLayout completeNotesSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (completeNotesSectionLayout == null) {
        break missingId;
      }

      id = R.id.complete_notes_text_view;
      ContentTextView completeNotesTextView = ViewBindings.findChildViewById(rootView, id);
      if (completeNotesTextView == null) {
        break missingId;
      }

      id = R.id.concern_text_view;
      TitleTextView concernTextView = ViewBindings.findChildViewById(rootView, id);
      if (concernTextView == null) {
        break missingId;
      }

      id = R.id.follow_up_date_section_layout;
      RelativeLayout followUpDateSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (followUpDateSectionLayout == null) {
        break missingId;
      }

      id = R.id.health_concern_section_layout;
      RelativeLayout healthConcernSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (healthConcernSectionLayout == null) {
        break missingId;
      }

      id = R.id.health_concern_value_text_view;
      ContentTextView healthConcernValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (healthConcernValueTextView == null) {
        break missingId;
      }

      // Looked up as a plain TextView, so any TextView subclass at this id satisfies the check.
      id = R.id.location_footer_text_view;
      TextView locationFooterTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationFooterTextView == null) {
        break missingId;
      }

      id = R.id.location_section_layout;
      RelativeLayout locationSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationSectionLayout == null) {
        break missingId;
      }

      id = R.id.location_text_view;
      TitleTextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.location_value_text_view;
      ContentTextView locationValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationValueTextView == null) {
        break missingId;
      }

      // Names a LinearLayout below the root, distinct from rootView, since findChildViewById never
      // returns the root view itself.
      id = R.id.overview_layout;
      LinearLayout overviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (overviewLayout == null) {
        break missingId;
      }

      id = R.id.service_type_section;
      RelativeLayout serviceTypeSection = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeSection == null) {
        break missingId;
      }

      id = R.id.service_type_text_view;
      TitleTextView serviceTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeTextView == null) {
        break missingId;
      }

      id = R.id.service_type_value_text_view;
      ContentTextView serviceTypeValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeValueTextView == null) {
        break missingId;
      }

      id = R.id.status_mark;
      ImageView statusMark = ViewBindings.findChildViewById(rootView, id);
      if (statusMark == null) {
        break missingId;
      }

      id = R.id.status_text_view;
      TitleTextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.status_value_text_view;
      TitleTextView statusValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusValueTextView == null) {
        break missingId;
      }

      id = R.id.symptoms_section_layout;
      RelativeLayout symptomsSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (symptomsSectionLayout == null) {
        break missingId;
      }

      id = R.id.symptoms_title_text_view;
      TitleTextView symptomsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (symptomsTitleTextView == null) {
        break missingId;
      }

      id = R.id.symptoms_value_text_view;
      ContentTextView symptomsValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (symptomsValueTextView == null) {
        break missingId;
      }

      // Reached only when all 39 lookups succeeded. The cast assumes the root is a LinearLayout
      // and throws ClassCastException otherwise, after the child lookups have already run.
      return new ViewAppointmentDetailsOverviewBinding((LinearLayout) rootView,
          appointmentFollowUpDateTextView, appointmentTypeValueTextView, apptFollowUpTextView,
          apptTypeImageView, apptTypeTextView, clinicalUpdateDateTextView,
          clinicalUpdateForSectionLayout, clinicalUpdateForSeparator, clinicalUpdateForTextView,
          clinicalUpdateReasonExtendedLayout, clinicalUpdateReasonExtendedTextView,
          clinicalUpdateReasonExtendedValueTextView, clinicalUpdateReasonSectionLayout,
          clinicalUpdateReasonTextView, clinicalUpdateReasonValueTextView, clinicalUpdatesRecyclerView,
          clinicalUpdatesSectionLayout, clinicalUpdatesSeparator, clinicalUpdatesTextView,
          completeNotesSectionLayout, completeNotesTextView, concernTextView,
          followUpDateSectionLayout, healthConcernSectionLayout, healthConcernValueTextView,
          locationFooterTextView, locationSectionLayout, locationTextView, locationValueTextView,
          overviewLayout, serviceTypeSection, serviceTypeTextView, serviceTypeValueTextView,
          statusMark, statusTextView, statusValueTextView, symptomsSectionLayout,
          symptomsTitleTextView, symptomsValueTextView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message points at the layout entry rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as NullPointerException, so callers that want to handle a missing view must
    // catch that type; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
