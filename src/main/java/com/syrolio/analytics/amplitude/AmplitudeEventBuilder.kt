package com.syrolio.analytics.amplitude

/**
 * Base of the event builders. The event starts unnamed; [eventName] starts it over under a name,
 * so a builder reused for several events does not carry properties from one to the next.
 */
abstract class AmplitudeEventBuilder : TrackingServiceEventBuilder {

    protected var trackingServiceEvent: TrackingServiceEvent = AmplitudeEvent("")

    override fun eventName(eventName: String): TrackingServiceEventBuilder {
        trackingServiceEvent.reset(eventName)
        return this
    }

    override fun build(): TrackingServiceEvent = trackingServiceEvent
}
