/*
 * Builds fulfilment-start events. eventName defers to the base class and fulfilmentStartedFrom
 * adds started_from, which may be null, then returns this builder.
 */
package com.syrolio.amplitude

import com.syrolio.analytics.amplitude.AmplitudeEventBuilder
import javax.inject.Inject

class StartedFulfilmentProcessEventBuilder @Inject constructor() : AmplitudeEventBuilder(), StartedFulfilmentProcessServiceEventBuilder {

    override fun eventName(eventName: String): StartedFulfilmentProcessServiceEventBuilder {
        super.eventName(eventName)
        return this
    }

    override fun fulfilmentStartedFrom(startedFrom: String?): StartedFulfilmentProcessServiceEventBuilder {
        trackingServiceEvent.addProperty("started_from", startedFrom)
        return this
    }
}
