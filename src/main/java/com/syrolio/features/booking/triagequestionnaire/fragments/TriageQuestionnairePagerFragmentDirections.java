/*
 * Builds the two navigation actions out of the triage pager. The action to payment carries the
 * appointment id as a Bundle argument; the action to appointment confirmation carries none. The
 * payment action is a private NavDirections that builds its Bundle afresh on each getArguments
 * call. It uses the key that BookingPaymentFragmentArgs.fromBundle reads.
 */
package com.syrolio.features.booking.triagequestionnaire.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.syrolio.R;

public class TriageQuestionnairePagerFragmentDirections {
  private TriageQuestionnairePagerFragmentDirections() {
  }

  /**
   * The appointment id goes to the payment screen as its "appointmentId" argument.
   */
  @NonNull
  public static NavDirections actionTriageQuestionnairePagerFragmentToPaymentFragment(@NonNull String appointmentId) {
    return new ActionTriageQuestionnairePagerFragmentToPaymentFragment(appointmentId);
  }

  @NonNull
  public static NavDirections actionTriageQuestionnairePagerFragmentToAppointmentConfirmationFragment() {
    return new ActionOnlyNavDirections(R.id.action_triage_questionnaire_pager_fragment_to_appointment_confirmation_fragment);
  }

  private static class ActionTriageQuestionnairePagerFragmentToPaymentFragment implements NavDirections {
    private final String appointmentId;

    private ActionTriageQuestionnairePagerFragmentToPaymentFragment(@NonNull String appointmentId) {
      // @NonNull isn't enforced at runtime, so a null from a Java caller is rejected here, when
      // the action is built, instead of later when the payment screen reads its arguments.
      if (appointmentId == null) {
        throw new IllegalArgumentException("Argument \"appointmentId\" is marked as non-null but was passed a null value.");
      }
      this.appointmentId = appointmentId;
    }

    @Override
    public int getActionId() {
      return R.id.action_triage_questionnaire_pager_fragment_to_payment_fragment;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      __result.putString("appointmentId", appointmentId);
      return __result;
    }
  }
}
