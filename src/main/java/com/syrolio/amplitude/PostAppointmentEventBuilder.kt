/*
 * Builds post-appointment events. eventName defers to the base class, and four methods each add
 * properties to the inherited trackingServiceEvent and return this builder, so they can be
 * chained.
 */
package com.syrolio.amplitude

import com.syrolio.analytics.amplitude.AmplitudeEventBuilder
import javax.inject.Inject

class PostAppointmentEventBuilder @Inject constructor() : AmplitudeEventBuilder(), PostAppointmentServiceEventBuilder {

    override fun eventName(eventName: String): PostAppointmentServiceEventBuilder {
        super.eventName(eventName)
        return this
    }

    override fun isClinicalEncounter(clinicalEncounter: Boolean): PostAppointmentServiceEventBuilder {
        // Sent as the text "true" or "false".
        trackingServiceEvent.addProperty("is_clinical_encounter", clinicalEncounter.toString())
        return this
    }

    override fun downloadedDocument(documentType: String?): PostAppointmentServiceEventBuilder {
        trackingServiceEvent.addProperty("document_type", documentType)
        return this
    }

    /**
     * The question goes in as given and the answer as its decimal text, so an answer of 4 becomes
     * "4".
     */
    override fun answeredSurveyQuestion(question: String?, answer: Int): PostAppointmentServiceEventBuilder {
        trackingServiceEvent.addProperty("question", question)
        trackingServiceEvent.addProperty("answer", answer.toString())
        return this
    }

    /**
     * The consent flag is likewise sent as "true" or "false".
     */
    override fun completedSurvey(marketingConsent: Boolean): PostAppointmentServiceEventBuilder {
        trackingServiceEvent.addProperty("marketing_consent", marketingConsent.toString())
        return this
    }
}
