/*
 * Chainable contract for post-appointment events. Narrowing eventName lets isClinicalEncounter,
 * downloadedDocument, answeredSurveyQuestion or completedSurvey follow it, each returning this
 * interface.
 */
package com.syrolio.amplitude;

import com.syrolio.analytics.amplitude.TrackingServiceEventBuilder;

public interface PostAppointmentServiceEventBuilder extends TrackingServiceEventBuilder {

    @Override
    PostAppointmentServiceEventBuilder eventName(String eventName);

    PostAppointmentServiceEventBuilder isClinicalEncounter(boolean clinicalEncounter);

    PostAppointmentServiceEventBuilder downloadedDocument(String documentType);

    PostAppointmentServiceEventBuilder answeredSurveyQuestion(String question, int answer);

    PostAppointmentServiceEventBuilder completedSurvey(boolean marketingConsent);
}
