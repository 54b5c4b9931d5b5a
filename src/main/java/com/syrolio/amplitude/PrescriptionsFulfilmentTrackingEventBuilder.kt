/*
 * Builds fulfilment events. eventName defers to the base class and fulfilmentType adds
 * fulfilment_type, both returning this builder.
 */
package com.syrolio.amplitude

import com.syrolio.analytics.amplitude.AmplitudeEventBuilder
import javax.inject.Inject

class PrescriptionsFulfilmentTrackingEventBuilder @Inject constructor() : AmplitudeEventBuilder(), PrescriptionsFulfilmentTrackingServiceEventBuilder {

    override fun eventName(eventName: String): PrescriptionsFulfilmentTrackingServiceEventBuilder {
        super.eventName(eventName)
        return this
    }

    override fun fulfilmentType(fulfilmentType: String?): PrescriptionsFulfilmentTrackingServiceEventBuilder {
        // A null type goes to addProperty as is.
        trackingServiceEvent.addProperty("fulfilment_type", fulfilmentType)
        return this
    }
}
