/*
 * Holds references to the appointment-details subheader layout: its LinearLayout root plus a
 * subtitle view and a doctor profile view. inflate inflates
 * R.layout.view_appointment_details_subheader, optionally adds it to a parent, and hands the root
 * to bind. bind looks up both children and throws if either is absent.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.views.appointment.AppointmentDetailsDoctorProfileView_;
import com.syrolio.views.appointment.AppointmentDetailsSubtitleView_;

public final class ViewAppointmentDetailsSubheaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, because a child lookup would not
   * find the root's own id.
   */
  @NonNull
  public final LinearLayout appointmentDetailsSubheader;

  @NonNull
  public final AppointmentDetailsSubtitleView_ appointmentDetailsSubtitleView;

  @NonNull
  public final AppointmentDetailsDoctorProfileView_ doctorProfileView;

  private ViewAppointmentDetailsSubheaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appointmentDetailsSubheader,
      @NonNull AppointmentDetailsSubtitleView_ appointmentDetailsSubtitleView,
      @NonNull AppointmentDetailsDoctorProfileView_ doctorProfileView) {
    this.rootView = rootView;
    this.appointmentDetailsSubheader = appointmentDetailsSubheader;
    this.appointmentDetailsSubtitleView = appointmentDetailsSubtitleView;
    this.doctorProfileView = doctorProfileView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppointmentDetailsSubheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppointmentDetailsSubheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching is done by hand so that bind gets this
    // layout's root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_appointment_details_subheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppointmentDetailsSubheaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The root is itself this view, so it is taken by cast instead of through findChildViewById,
      // which searches only below the root; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout appointmentDetailsSubheader = (LinearLayout) rootView;

      // The subtitle is checked before the doctor profile, so if both are missing the message
      // names appointment_details_subtitle_view.
      id = R.id.appointment_details_subtitle_view;
      AppointmentDetailsSubtitleView_ appointmentDetailsSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentDetailsSubtitleView == null) {
        break missingId;
      }

      id = R.id.doctor_profile_view;
      AppointmentDetailsDoctorProfileView_ doctorProfileView = ViewBindings.findChildViewById(rootView, id);
      if (doctorProfileView == null) {
        break missingId;
      }

      return new ViewAppointmentDetailsSubheaderBinding((LinearLayout) rootView,
          appointmentDetailsSubheader, appointmentDetailsSubtitleView, doctorProfileView);
    }
    // id holds whichever lookup broke out; its full resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
