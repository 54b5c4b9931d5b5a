/*
 * Turns survey rating changes and the marketing-consent choice into Amplitude events sent through
 * the injected manager. The three question getters share one listener factory and differ only in
 * the question label attached to each event.
 */
package com.syrolio.listeners.appointment.book;

import com.syrolio.analytics.amplitude.AmplitudeEvent;
import com.syrolio.analytics.amplitude.AmplitudeManager;
import com.syrolio.views.SmileyRatingBarView;

import javax.inject.Inject;

/**
 * Analytics and state callbacks of the post-appointment survey questions.
 */
public class PostApptSurveyEventListeners {

    /**
     * Shared event name for all three questions; the question property tells them apart.
     */
    private static final String ANSWERED_QUESTION = "patient - post appointment - answered survey question";

    private final AmplitudeManager amplitudeManager;

    @Inject
    public PostApptSurveyEventListeners(AmplitudeManager amplitudeManager) {
        this.amplitudeManager = amplitudeManager;
    }

    public SmileyRatingBarView.SmileyRatingChangeListener getQuestionOneListener() {
        return questionListener("doctor");
    }

    public SmileyRatingBarView.SmileyRatingChangeListener getQuestionTwoListener() {
        return questionListener("app");
    }

    public SmileyRatingBarView.SmileyRatingChangeListener getQuestionThreeListener() {
        return questionListener("overall");
    }

    /**
     * The boolean is sent as the text "true" or "false" under marketing_consent.
     */
    public void sendPatientProvideMarketingConsentEvent(boolean providedMarketingConsent) {
        amplitudeManager.sendEventToAmplitude(
                new AmplitudeEvent("patient - post appointment - provided marketing consent")
                        .addProperty("marketing_consent", String.valueOf(providedMarketingConsent)));
    }

    /**
     * A rated question leaves its error state, and the answer is reported.
     */
    private SmileyRatingBarView.SmileyRatingChangeListener questionListener(String question) {
        return (ratingBarView, selected) -> {
            // Runs on every change, selected or not, so a deselected bar also leaves its error
            // state.
            ratingBarView.setNormalState();
            if (selected) {
                // Only a selection is reported; the answer is the bar's current rating converted
                // with String.valueOf.
                amplitudeManager.sendEventToAmplitude(new AmplitudeEvent(ANSWERED_QUESTION)
                        .addProperty("question", question)
                        .addProperty("answer", String.valueOf(ratingBarView.getRating())));
            }
        };
    }
}
