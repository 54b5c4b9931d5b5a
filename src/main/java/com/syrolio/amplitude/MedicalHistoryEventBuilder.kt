/*
 * Builds medical-history events. eventName defers to the base class, and the two other methods
 * each add one string property, section or social_history_item, then return this builder.
 */
package com.syrolio.amplitude

import com.syrolio.analytics.amplitude.AmplitudeEventBuilder
import javax.inject.Inject

class MedicalHistoryEventBuilder @Inject constructor() : AmplitudeEventBuilder(), MedicalHistoryServiceEventBuilder {

    override fun eventName(eventName: String): MedicalHistoryServiceEventBuilder {
        super.eventName(eventName)
        return this
    }

    /**
     * The two methods write different keys, so one event can carry both if they are chained.
     */
    override fun exitedMedicalHistoryWithoutChanges(section: String?): MedicalHistoryServiceEventBuilder {
        trackingServiceEvent.addProperty("section", section)
        return this
    }

    override fun updatedSocialHistory(socialHistoryItem: String?): MedicalHistoryServiceEventBuilder {
        trackingServiceEvent.addProperty("social_history_item", socialHistoryItem)
        return this
    }
}
