/*
 * Gives typed access to the views of the fragment_appointment_preferences layout: the doctor,
 * location and type views, a title, a continue button, a scroll container and a toolbar with its
 * title text. inflate creates the layout and always goes through bind. bind resolves all eight
 * children by ID in a fixed order, stops at the first one that is missing, and reports it by
 * resource name in a NullPointerException. Only after every lookup succeeds does it call the
 * private constructor, so an instance never holds a null field.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.TitleTextView;
import com.syrolio.features.booking.appointmentdetails.ui.views.AppointmentDoctorView;
import com.syrolio.features.booking.appointmentdetails.ui.views.AppointmentLocationView;
import com.syrolio.features.booking.appointmentdetails.ui.views.AppointmentTypeView;

public final class FragmentAppointmentPreferencesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppointmentDoctorView appointmentDoctorView;

  @NonNull
  public final AppointmentLocationView appointmentLocationView;

  @NonNull
  public final TitleTextView appointmentPreferencesTitle;

  @NonNull
  public final AppointmentTypeView appointmentTypeView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentAppointmentPreferencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppointmentDoctorView appointmentDoctorView,
      @NonNull AppointmentLocationView appointmentLocationView,
      @NonNull TitleTextView appointmentPreferencesTitle,
      @NonNull AppointmentTypeView appointmentTypeView, @NonNull Button continueButton,
      @NonNull NestedScrollView scrollContent, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appointmentDoctorView = appointmentDoctorView;
    this.appointmentLocationView = appointmentLocationView;
    this.appointmentPreferencesTitle = appointmentPreferencesTitle;
    this.appointmentTypeView = appointmentTypeView;
    this.continueButton = continueButton;
    this.scrollContent = scrollContent;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object every time, namely the view originally passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentAppointmentPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for callers that attach the root themselves, for example by returning
    // it from a fragment's view creation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppointmentPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so inflate returns the layout root itself. When
    // attachToParent is true the root is added with addView afterwards, and that step needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.fragment_appointment_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppointmentPreferencesBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a break skips the constructor call and jumps to the error path below,
    // carrying the last ID assigned.
    missingId: {
      id = R.id.appointment_doctor_view;
      // findChildViewById is generic and the assignment casts its result. A view that has the
      // right ID but a different class therefore throws ClassCastException here instead of
      // reaching the missing-view error.
      AppointmentDoctorView appointmentDoctorView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentDoctorView == null) {
        break missingId;
      }

      id = R.id.appointment_location_view;
      AppointmentLocationView appointmentLocationView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentLocationView == null) {
        break missingId;
      }

      id = R.id.appointment_preferences_title;
      TitleTextView appointmentPreferencesTitle = ViewBindings.findChildViewById(rootView, id);
      if (appointmentPreferencesTitle == null) {
        break missingId;
      }

      id = R.id.appointment_type_view;
      AppointmentTypeView appointmentTypeView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTypeView == null) {
        break missingId;
      }

      // The same ID name, continue_button, is also used by other bindings; only the lookup within
      // this root matters.
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new FragmentAppointmentPreferencesBinding((ConstraintLayout) rootView,
          appointmentDoctorView, appointmentLocationView, appointmentPreferencesTitle,
          appointmentTypeView, continueButton, scrollContent, toolbar, toolbarTitle);
    }
    // getResourceName expands the integer, for example to com.syrolio:id/toolbar_title, so the
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
