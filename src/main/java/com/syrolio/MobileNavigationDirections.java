/*
 * Builds the NavDirections objects a NavController needs to follow the navigation graph's global
 * actions. Most factories wrap an action id in ActionOnlyNavDirections. Two return nested types of
 * their own, whose getActionId gives the action id and whose getArguments gives a new, empty
 * Bundle on each call. No action here takes arguments, so each result can be passed straight to
 * navigate.
 */
package com.syrolio;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * The global actions of the main navigation graph.
 */
public class MobileNavigationDirections {
  /**
   * The class holds only static factories and cannot be instantiated.
   */
  private MobileNavigationDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalAppointments() {
    return new ActionOnlyNavDirections(R.id.action_global_appointments);
  }

  @NonNull
  public static NavDirections actionGlobalBookAppointmentConfirmationFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_bookAppointmentConfirmationFragment);
  }

  @NonNull
  public static NavDirections actionGlobalGetStartedFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_getStartedFragment);
  }

  @NonNull
  public static NavDirections actionGlobalMedicalHistory() {
    return new ActionOnlyNavDirections(R.id.action_global_medicalHistory);
  }

  @NonNull
  public static ActionGlobalNavHome actionGlobalNavHome() {
    return new ActionGlobalNavHome();
  }

  @NonNull
  public static NavDirections actionGlobalPostAppointmentSurveyFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_postAppointmentSurveyFragment);
  }

  @NonNull
  public static NavDirections actionGlobalPrescriptions() {
    return new ActionOnlyNavDirections(R.id.action_global_prescriptions);
  }

  @NonNull
  public static NavDirections actionGlobalUploads() {
    return new ActionOnlyNavDirections(R.id.action_global_uploads);
  }

  @NonNull
  public static ActionGlobalWaitingRoomFragment actionGlobalWaitingRoomFragment() {
    return new ActionGlobalWaitingRoomFragment();
  }

  @NonNull
  public static NavDirections actionNavHomeToPrescriptionsDeliveryConfirmationFragment() {
    return new ActionOnlyNavDirections(R.id.action_nav_home_to_prescriptionsDeliveryConfirmationFragment);
  }

  /**
   * A named type rather than ActionOnlyNavDirections, so callers get a distinct class; the private
   * constructor means instances come only from actionGlobalNavHome.
   */
  public static class ActionGlobalNavHome implements NavDirections {
    private ActionGlobalNavHome() {
    }

    @Override
    public int getActionId() {
      return R.id.action_global_nav_home;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      // A fresh Bundle on each call, so a caller that adds to the returned arguments does not
      // change later ones.
      return new Bundle();
    }
  }

  /**
   * Same shape as ActionGlobalNavHome, for the waiting room action; instances come only from
   * actionGlobalWaitingRoomFragment.
   */
  public static class ActionGlobalWaitingRoomFragment implements NavDirections {
    private ActionGlobalWaitingRoomFragment() {
    }

    @Override
    public int getActionId() {
      return R.id.action_global_waitingRoomFragment;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      return new Bundle();
    }
  }
}
