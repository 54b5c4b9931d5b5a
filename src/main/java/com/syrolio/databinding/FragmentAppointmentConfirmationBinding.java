/*
 * Gives typed access to the views of the appointment confirmation layout, several of them
 * app-specific view classes. Both inflate methods build the tree from
 * R.layout.fragment_appointment_confirmation and pass its root to bind. bind checks each required
 * child by id before the private constructor runs, so a binding never holds a null view. All
 * fields are final, so a binding keeps the views found at bind time for its whole life.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.ContentTextView;
import com.syrolio.customcontrols.DcaBlueButton;
import com.syrolio.customcontrols.DcaClearBorderedBtn;
import com.syrolio.customcontrols.TitleTextView;
import com.syrolio.features.booking.appointmentconfirmation.ui.AppointmentConfirmationItemView;

public final class FragmentAppointmentConfirmationBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the root to that class. A layout with any other
   * root type fails with a ClassCastException once all children are found.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The public fields match layout ids one to one and are typed to the classes bind looks them up
   * as. A view of another class under the same id makes bind throw a ClassCastException instead of
   * the missing-view error.
   */
  @NonNull
  public final AppointmentConfirmationItemView appointmentType;

  @NonNull
  public final DcaBlueButton appointmentsButton;

  @NonNull
  public final AppointmentConfirmationItemView clinicianType;

  @NonNull
  public final AppointmentConfirmationItemView dateTime;

  /**
   * Declared as plain View, so this id may name a view of any class. bind only checks that it
   * exists.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppointmentConfirmationItemView doctorName;

  @NonNull
  public final AppointmentConfirmationItemView followUpFrom;

  @NonNull
  public final TitleTextView headerUploadsTextView;

  @NonNull
  public final AppointmentConfirmationItemView healthCategory;

  @NonNull
  public final AppointmentConfirmationItemView healthConcern;

  @NonNull
  public final ImageView homeButton;

  @NonNull
  public final ImageView icoUploads;

  @NonNull
  public final AppointmentConfirmationItemView locationAtTimeOfAppointment;

  @NonNull
  public final ContentTextView noUploadTextView;

  @NonNull
  public final AppointmentConfirmationItemView patientName;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final AppointmentConfirmationItemView symptomsValueTextView;

  @NonNull
  public final DcaClearBorderedBtn uploadFileButton;

  @NonNull
  public final LinearLayout uploadsContentLayout;

  @NonNull
  public final TitleTextView viewAllAppointments;

  /**
   * Private, so bind is the only way to create a binding. It copies each reference in parameter
   * order without checks, because bind has already ruled out nulls.
   */
  private FragmentAppointmentConfirmationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppointmentConfirmationItemView appointmentType,
      @NonNull DcaBlueButton appointmentsButton,
      @NonNull AppointmentConfirmationItemView clinicianType,
      @NonNull AppointmentConfirmationItemView dateTime, @NonNull View divider,
      @NonNull AppointmentConfirmationItemView doctorName,
      @NonNull AppointmentConfirmationItemView followUpFrom,
      @NonNull TitleTextView headerUploadsTextView,
      @NonNull AppointmentConfirmationItemView healthCategory,
      @NonNull AppointmentConfirmationItemView healthConcern, @NonNull ImageView homeButton,
      @NonNull ImageView icoUploads,
      @NonNull AppointmentConfirmationItemView locationAtTimeOfAppointment,
      @NonNull ContentTextView noUploadTextView, @NonNull AppointmentConfirmationItemView patientName,
      @NonNull TextView subtitle,
      @NonNull AppointmentConfirmationItemView symptomsValueTextView,
      @NonNull DcaClearBorderedBtn uploadFileButton,
      @NonNull LinearLayout uploadsContentLayout, @NonNull TitleTextView viewAllAppointments) {
    this.rootView = rootView;
    this.appointmentType = appointmentType;
    this.appointmentsButton = appointmentsButton;
    this.clinicianType = clinicianType;
    this.dateTime = dateTime;
    this.divider = divider;
    this.doctorName = doctorName;
    this.followUpFrom = followUpFrom;
    this.headerUploadsTextView = headerUploadsTextView;
    this.healthCategory = healthCategory;
    this.healthConcern = healthConcern;
    this.homeButton = homeButton;
    this.icoUploads = icoUploads;
    this.locationAtTimeOfAppointment = locationAtTimeOfAppointment;
    this.noUploadTextView = noUploadTextView;
    this.patientName = patientName;
    this.subtitle = subtitle;
    this.symptomsValueTextView = symptomsValueTextView;
    this.uploadFileButton = uploadFileButton;
    this.uploadsContentLayout = uploadsContentLayout;
    this.viewAllAppointments = viewAllAppointments;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppointmentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppointmentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent. The cast in
    // bind relies on that, while the parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_appointment_confirmation, parent, false);
    if (attachToParent) {
      // Attached before bind runs. If bind then throws for a missing view, the inflated tree
      // remains inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppointmentConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block gives one shared exit: any break lands on the error path below, carrying
    // the current id.
    missingId: {
      // Each id is stored before its lookup, so after a break the variable holds exactly the id
      // that failed.
      id = R.id.appointment_type;
      // findChildViewById looks only below rootView, never at rootView itself. If rootView is not
      // a ViewGroup, this first check already fails.
      AppointmentConfirmationItemView appointmentType = ViewBindings.findChildViewById(rootView, id);
      if (appointmentType == null) {
        break missingId;
      }

      id = R.id.appointments_button;
      DcaBlueButton appointmentsButton = ViewBindings.findChildViewById(rootView, id);
      if (appointmentsButton == null) {
        break missingId;
      }

      id = R.id.clinician_type;
      AppointmentConfirmationItemView clinicianType = ViewBindings.findChildViewById(rootView, id);
      if (clinicianType == null) {
        break missingId;
      }

      id = R.id.date_time;
      AppointmentConfirmationItemView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.divider;
      // With a View target this check proves only that some view has this id, not its class.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.doctor_name;
      AppointmentConfirmationItemView doctorName = ViewBindings.findChildViewById(rootView, id);
      if (doctorName == null) {
        break missingId;
      }

      id = R.id.follow_up_from;
      AppointmentConfirmationItemView followUpFrom = ViewBindings.findChildViewById(rootView, id);
      if (followUpFrom == null) {
        break missingId;
      }

      id = R.id.header_uploads_text_view;
      TitleTextView headerUploadsTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerUploadsTextView == null) {
        break missingId;
      }

      id = R.id.health_category;
      AppointmentConfirmationItemView healthCategory = ViewBindings.findChildViewById(rootView, id);
      if (healthCategory == null) {
        break missingId;
      }

      id = R.id.health_concern;
      AppointmentConfirmationItemView healthConcern = ViewBindings.findChildViewById(rootView, id);
      if (healthConcern == null) {
        break missingId;
      }

      id = R.id.home_button;
      ImageView homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.ico_uploads;
      ImageView icoUploads = ViewBindings.findChildViewById(rootView, id);
      if (icoUploads == null) {
        break missingId;
      }

      id = R.id.location_at_time_of_appointment;
      AppointmentConfirmationItemView locationAtTimeOfAppointment = ViewBindings.findChildViewById(rootView, id);
      if (locationAtTimeOfAppointment == null) {
        break missingId;
      }

      id = R.id.no_upload_text_view;
      ContentTextView noUploadTextView = ViewBindings.findChildViewById(rootView, id);
      if (noUploadTextView == null) {
        break missingId;
      }

      id = R.id.patient_name;
      AppointmentConfirmationItemView patientName = ViewBindings.findChildViewById(rootView, id);
      if (patientName == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.symptoms_value_text_view;
      AppointmentConfirmationItemView symptomsValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (symptomsValueTextView == null) {
        break missingId;
      }

      id = R.id.upload_file_button;
      DcaClearBorderedBtn uploadFileButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadFileButton == null) {
        break missingId;
      }

      id = R.id.uploads_content_layout;
      LinearLayout uploadsContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadsContentLayout == null) {
        break missingId;
      }

      id = R.id.view_all_appointments;
      TitleTextView viewAllAppointments = ViewBindings.findChildViewById(rootView, id);
      if (viewAllAppointments == null) {
        break missingId;
      }

      // Reached only after every lookup above succeeded. The root cast is done here, so a wrong
      // root class is reported as a ClassCastException, not as a missing view.
      return new FragmentAppointmentConfirmationBinding((CoordinatorLayout) rootView,
          appointmentType, appointmentsButton, clinicianType, dateTime, divider, doctorName,
          followUpFrom, headerUploadsTextView, healthCategory, healthConcern, homeButton, icoUploads,
          locationAtTimeOfAppointment, noUploadTextView, patientName, subtitle,
          symptomsValueTextView, uploadFileButton, uploadsContentLayout, viewAllAppointments);
    }
    // Converts the failing numeric id to its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so the @NonNull result of bind and both inflate methods
    // always holds a complete binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
