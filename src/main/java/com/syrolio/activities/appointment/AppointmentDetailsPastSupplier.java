/*
 * Lets a caller run one of two pop-up survey handlers on the past-appointment activity through
 * Kotlin's Function0, and returns whatever that handler returns. Action id 0 opens the feedback
 * survey from the pop-up, and any other id sends the exited-pop-up survey event.
 */
package com.syrolio.activities.appointment;

import kotlin.jvm.functions.Function0;

public final class AppointmentDetailsPastSupplier implements Function0 {
    public final int actionId;
    public final AppointmentDetailsPastActivity activity;

    public AppointmentDetailsPastSupplier(AppointmentDetailsPastActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.actionId;
        AppointmentDetailsPastActivity appointmentDetailsPastActivity = this.activity;
        switch (i) {
            case 0:
                return AppointmentDetailsPastActivity.callOpenFeedbackSurveyFromPopUp(appointmentDetailsPastActivity);
            default:
                return AppointmentDetailsPastActivity.callSendExitedPopUpSurveyEvent(appointmentDetailsPastActivity);
        }
    }
}
