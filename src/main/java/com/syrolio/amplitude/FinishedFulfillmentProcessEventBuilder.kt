/*
 * Builds fulfilment-finished events. eventName defers to the base class and fulfilmentTypeFinished
 * adds fulfilment_type, both returning this builder.
 */
package com.syrolio.amplitude

import com.syrolio.analytics.amplitude.AmplitudeEventBuilder
import javax.inject.Inject

class FinishedFulfillmentProcessEventBuilder @Inject constructor() : AmplitudeEventBuilder(), FinishedFulfillmentProcessServiceEventBuilder {

    override fun eventName(eventName: String): FinishedFulfillmentProcessServiceEventBuilder {
        super.eventName(eventName)
        return this
    }

    override fun fulfilmentTypeFinished(fulfilmentType: String?): FinishedFulfillmentProcessServiceEventBuilder {
        // Uses the same key that PrescriptionsFulfilmentTrackingEventBuilder.fulfilmentType
        // writes. A null value goes to addProperty unchanged.
        trackingServiceEvent.addProperty("fulfilment_type", fulfilmentType)
        return this
    }
}
