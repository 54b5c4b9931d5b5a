/*
 * Receives RxJava events for the past-appointment activity and dispatches them by the action id
 * fixed at construction. Id 0 treats the event as an IterateEvent to send, and id 1 as a
 * notes-consent confirmation that triggers fetching data. Other ids treat it as a
 * submitted-feedback event from the post-appointment survey. The object is cast to the type each
 * branch expects, so pairing an id with the wrong stream throws ClassCastException.
 */
package com.syrolio.activities.appointment;

import com.syrolio.analytics.iterate.model.IterateEvent;
import com.syrolio.dialogs.appointments.AppointmentNotesConsentDialog;
import com.syrolio.fragments.appointment.book.PostApptSurveyFragment;

import io.reactivex.functions.Consumer;

public final class AppointmentDetailsPastEventConsumer implements Consumer {
    public final int actionId;
    public final AppointmentDetailsPastActivity activity;

    public AppointmentDetailsPastEventConsumer(AppointmentDetailsPastActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.actionId;
        AppointmentDetailsPastActivity appointmentDetailsPastActivity = this.activity;
        switch (i) {
            case 0:
                AppointmentDetailsPastActivity.callSendIterateEvent(appointmentDetailsPastActivity, (IterateEvent) obj);
                return;
            case 1:
                AppointmentDetailsPastActivity.callFetchAndSetDataOnConsent(appointmentDetailsPastActivity, (AppointmentNotesConsentDialog.OnConsentConfirmed) obj);
                return;
            // Every id above 1, and any negative id, lands here, so all of them treat the event as
            // submitted feedback.
            default:
                AppointmentDetailsPastActivity.callHandleFeedbackSubmitted(appointmentDetailsPastActivity, (PostApptSurveyFragment.FeedbackSubmittedEvent) obj);
                return;
        }
    }
}
