/*
 * RxJava consumer for the past-appointment feedback activity. Kind 0 receives survey submission
 * events and any other kind receives IterateEvents, each passed with the owner to a static
 * handler.
 */
package com.syrolio.activities.appointment;

import com.syrolio.analytics.iterate.model.IterateEvent;
import com.syrolio.fragments.appointment.book.PostApptSurveyFragment;

import io.reactivex.functions.Consumer;

public final class PastFeedbackConsumer implements Consumer {
    public final int kind;
    public final AppointmentPastFeedbackActivity owner;

    public PastFeedbackConsumer(AppointmentPastFeedbackActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        Object value2 = value;
        switch (this.kind) {
            case 0:
                AppointmentPastFeedbackActivity.onFeedbackSubmitted(
                    owner,
                    (PostApptSurveyFragment.FeedbackSubmittedEvent) value2
                );
                return;
            // The value must be an IterateEvent; a feedback-submitted event arriving here throws
            // at the cast.
            default:
                AppointmentPastFeedbackActivity.onIterateEvent(
                    owner,
                    (IterateEvent) value2
                );
                return;
        }
    }
}
