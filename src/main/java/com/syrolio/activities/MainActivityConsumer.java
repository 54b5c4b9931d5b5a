/*
 * Adapts two MainActivity event handlers to the RxJava Consumer interface, keeping the activity
 * and a type that picks which handler receives each emitted value.
 */
package com.syrolio.activities;

import com.syrolio.analytics.iterate.model.IterateEvent;
import com.syrolio.fragments.appointment.book.PostApptSurveyFragment;

import io.reactivex.functions.Consumer;

public final class MainActivityConsumer implements Consumer {
    public final int type;
    public final MainActivity activity;

    public MainActivityConsumer(MainActivity mainActivity, int type) {
        this.type = type;
        this.activity = mainActivity;
    }

    @Override
    public final void accept(Object value) {
        // Type 0 expects an IterateEvent, and any other value expects a FeedbackSubmittedEvent. An
        // item of the other kind throws ClassCastException.
        switch (this.type) {
            case 0:
                MainActivity.onIterateEvent(this.activity, (IterateEvent) value);
                return;
            default:
                MainActivity.onFeedbackSubmitted(this.activity, (PostApptSurveyFragment.FeedbackSubmittedEvent) value);
                return;
        }
    }
}
