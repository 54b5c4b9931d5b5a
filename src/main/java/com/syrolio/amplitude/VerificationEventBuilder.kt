/*
 * Records verification-screen tracking properties onto one event: each method writes string values
 * into trackingServiceEvent and returns this, so eventName and property calls can be chained on
 * the same event.
 */
package com.syrolio.amplitude

import com.syrolio.analytics.amplitude.AmplitudeEventBuilder
import com.syrolio.analytics.amplitude.TrackingServiceEvent
import javax.inject.Inject

class VerificationEventBuilder : AmplitudeEventBuilder, VerificationServiceEventBuilder {
    @Inject
    constructor()

    /**
     * Runs the injectable constructor first, then swaps in the given event, so every later
     * property lands on the caller-supplied event.
     */
    constructor(event: TrackingServiceEvent) : this() {
        trackingServiceEvent = event
    }

    override fun eventName(eventName: String): VerificationServiceEventBuilder {
        super.eventName(eventName)
        return this
    }

    /**
     * Booleans and ints are stored as text: card 3 with twelveHours true writes card "3" and
     * 12_hours "true".
     */
    override fun displayedCard(twelveHours: Boolean, card: Int): VerificationServiceEventBuilder? {
        trackingServiceEvent.addProperty("card", card.toString())
        trackingServiceEvent.addProperty("12_hours", twelveHours.toString())
        return this
    }

    override fun enteredAddress(twelveHours: Boolean): VerificationServiceEventBuilder? {
        trackingServiceEvent.addProperty("12_hours", twelveHours.toString())
        return this
    }

    override fun exitedCard(twelveHours: Boolean, card: Int, toVerification: Boolean): VerificationServiceEventBuilder? {
        trackingServiceEvent.addProperty("12_hours", twelveHours.toString())
        trackingServiceEvent.addProperty("card", card.toString())
        trackingServiceEvent.addProperty("to_verification", toVerification.toString())
        return this
    }
}
