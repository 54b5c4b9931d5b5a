/*
 * Holds typed references to the views of the fragment_appointment_details layout so that callers
 * don't have to look them up again. Both inflate overloads create the layout and pass its root to
 * bind. bind finds each required child by ID, throws a NullPointerException naming the first one
 * that is absent, and otherwise builds the instance through the private constructor. The busy-slot
 * warning is wrapped in its own LayoutWarningBusySlotBinding, so its inner views are reached
 * through that nested object. All fields are final and set once, at construction.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.features.booking.appointmentdetails.ui.views.AppointmentSlotSwitchView;
import com.syrolio.features.booking.appointmentdetails.ui.views.ConfirmationGuardianView;

public final class FragmentAppointmentDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView appointmentDetailsScrollView;

  @NonNull
  public final AppointmentSlotSwitchView appointmentSlotSwitchView;

  /**
   * Nested binding built by LayoutWarningBusySlotBinding.bind from the view with ID
   * busy_slot_warning; the raw view itself is not kept.
   */
  @NonNull
  public final LayoutWarningBusySlotBinding busySlotWarning;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ConfirmationGuardianView guardianConfirmationView;

  @NonNull
  public final LinearLayout linearLayout;

  private FragmentAppointmentDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView appointmentDetailsScrollView,
      @NonNull AppointmentSlotSwitchView appointmentSlotSwitchView,
      @NonNull LayoutWarningBusySlotBinding busySlotWarning, @NonNull Button continueButton,
      @NonNull ConfirmationGuardianView guardianConfirmationView,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.appointmentDetailsScrollView = appointmentDetailsScrollView;
    this.appointmentSlotSwitchView = appointmentSlotSwitchView;
    this.busySlotWarning = busySlotWarning;
    this.continueButton = continueButton;
    this.guardianConfirmationView = guardianConfirmationView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppointmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached and without layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppointmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root
    // rather than the parent, which is what bind expects; the parent still supplies layout params.
    // Attaching is done by hand afterwards, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_appointment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppointmentDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break out of this labelled block leaves
    // id naming exactly the first missing view. Lookups run in the written order.
    missingId: {
      id = R.id.appointment_details_scroll_view;
      NestedScrollView appointmentDetailsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentDetailsScrollView == null) {
        break missingId;
      }

      id = R.id.appointment_slot_switch_view;
      AppointmentSlotSwitchView appointmentSlotSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentSlotSwitchView == null) {
        break missingId;
      }

      id = R.id.busy_slot_warning;
      View busySlotWarning = ViewBindings.findChildViewById(rootView, id);
      if (busySlotWarning == null) {
        break missingId;
      }
      // Any failure inside the nested bind surfaces from that class, not through the missingId
      // path here.
      LayoutWarningBusySlotBinding binding_busySlotWarning = LayoutWarningBusySlotBinding.bind(busySlotWarning);

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.guardian_confirmation_view;
      ConfirmationGuardianView guardianConfirmationView = ViewBindings.findChildViewById(rootView, id);
      if (guardianConfirmationView == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      return new FragmentAppointmentDetailsBinding((RelativeLayout) rootView,
          appointmentDetailsScrollView, appointmentSlotSwitchView, binding_busySlotWarning,
          continueButton, guardianConfirmationView, linearLayout);
    }
    // Turns the numeric ID into its full resource name, such as com.syrolio:id/continue_button,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
