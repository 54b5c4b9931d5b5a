/*
 * Binds the fragment_appointments layout to typed fields: a loader and its frame, two list views
 * and two empty-state item views, one pair for past appointments and one for upcoming. inflate
 * always inflates detached, optionally adds the root to the parent, and then delegates to bind.
 * bind uses the root itself for appointmentFragmentLayout and finds the other six views by ID in
 * order. The first missing view ends the search with a NullPointerException naming its resource.
 * The constructor is private, so a fully resolved bind is the only way to obtain an instance.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.views.DcaLargeDarkLoaderView;
import com.syrolio.views.appointment.list.NoAppointmentsItemView_;

public final class FragmentAppointmentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView. It is taken from the root rather than searched for, because the child
   * lookup never matches the root view itself.
   */
  @NonNull
  public final RelativeLayout appointmentFragmentLayout;

  @NonNull
  public final DcaLargeDarkLoaderView loader;

  @NonNull
  public final FrameLayout loaderLayout;

  /**
   * The past and upcoming item views share the NoAppointmentsItemView_ type, so only their IDs
   * tell them apart; swapping those IDs in the layout would swap these fields without any error.
   */
  @NonNull
  public final NoAppointmentsItemView_ noPastAppointmentItemView;

  @NonNull
  public final NoAppointmentsItemView_ noUpcomingAppointmentItemView;

  @NonNull
  public final RecyclerView pastAppointmentsRecyclerView;

  @NonNull
  public final RecyclerView upcomingAppointmentsRecyclerView;

  private FragmentAppointmentsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appointmentFragmentLayout, @NonNull DcaLargeDarkLoaderView loader,
      @NonNull FrameLayout loaderLayout, @NonNull NoAppointmentsItemView_ noPastAppointmentItemView,
      @NonNull NoAppointmentsItemView_ noUpcomingAppointmentItemView,
      @NonNull RecyclerView pastAppointmentsRecyclerView,
      @NonNull RecyclerView upcomingAppointmentsRecyclerView) {
    this.rootView = rootView;
    this.appointmentFragmentLayout = appointmentFragmentLayout;
    this.loader = loader;
    this.loaderLayout = loaderLayout;
    this.noPastAppointmentItemView = noPastAppointmentItemView;
    this.noUpcomingAppointmentItemView = noUpcomingAppointmentItemView;
    this.pastAppointmentsRecyclerView = pastAppointmentsRecyclerView;
    this.upcomingAppointmentsRecyclerView = upcomingAppointmentsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppointmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppointmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind requires. Attaching
    // through addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_appointments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppointmentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A cast with no lookup and no null check: this field cannot trigger the missing-view path,
      // but a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout appointmentFragmentLayout = (RelativeLayout) rootView;

      id = R.id.loader;
      // Because the assignment casts the generic result, a view with this ID but a different class
      // throws ClassCastException rather than being reported as missing.
      DcaLargeDarkLoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loader_layout;
      FrameLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }

      id = R.id.no_past_appointment_item_view;
      NoAppointmentsItemView_ noPastAppointmentItemView = ViewBindings.findChildViewById(rootView, id);
      if (noPastAppointmentItemView == null) {
        break missingId;
      }

      id = R.id.no_upcoming_appointment_item_view;
      NoAppointmentsItemView_ noUpcomingAppointmentItemView = ViewBindings.findChildViewById(rootView, id);
      if (noUpcomingAppointmentItemView == null) {
        break missingId;
      }

      id = R.id.past_appointments_recycler_view;
      RecyclerView pastAppointmentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pastAppointmentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.upcoming_appointments_recycler_view;
      RecyclerView upcomingAppointmentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (upcomingAppointmentsRecyclerView == null) {
        break missingId;
      }

      // rootView is cast again here and also passed as appointmentFragmentLayout, so both fields
      // refer to the same view.
      return new FragmentAppointmentsBinding((RelativeLayout) rootView, appointmentFragmentLayout,
          loader, loaderLayout, noPastAppointmentItemView, noUpcomingAppointmentItemView,
          pastAppointmentsRecyclerView, upcomingAppointmentsRecyclerView);
    }
    // The error message uses the full resource name, for example com.syrolio:id/loader_layout,
    // taken from the last ID assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
