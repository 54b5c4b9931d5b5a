/*
 * Adds MyHealth content tracking properties to trackingServiceEvent, and each method returns this
 * so calls can be chained. Most values come from callers, but started_booking_from, speak_option
 * and banner_version are fixed strings written by their own methods.
 */
package com.syrolio.amplitude.myhealth

import com.syrolio.analytics.amplitude.AmplitudeEventBuilder
import com.syrolio.analytics.amplitude.TrackingServiceEvent
import javax.inject.Inject

class MyHealthEventBuilder : AmplitudeEventBuilder, MyHealthServiceEventBuilder {

    @Inject
    constructor()

    /**
     * Chains to the injectable constructor, then replaces the event so later properties go to the
     * caller's event.
     */
    constructor(event: TrackingServiceEvent) : this() {
        trackingServiceEvent = event
    }

    override fun eventName(eventName: String): MyHealthServiceEventBuilder {
        super.eventName(eventName)
        return this
    }

    override fun addTitle(title: String): MyHealthServiceEventBuilder {
        trackingServiceEvent.addProperty("content_title", title)
        return this
    }

    /**
     * The flag is stored as a word rather than "true" or "false": true stores "selected" and false
     * stores "deselected".
     */
    override fun addContentFilterAction(action: Boolean): MyHealthServiceEventBuilder {
        trackingServiceEvent.addProperty("filter_action", action.mapToAction())
        return this
    }

    override fun addTopic(topic: String): MyHealthServiceEventBuilder {
        trackingServiceEvent.addProperty("content_topics", topic)
        return this
    }

    override fun addFormat(format: String): MyHealthServiceEventBuilder {
        trackingServiceEvent.addProperty("content_format", format)
        return this
    }

    override fun addOpenedFrom(openedFrom: String): MyHealthServiceEventBuilder {
        trackingServiceEvent.addProperty("opened_from", openedFrom)
        return this
    }

    /**
     * Stored as text, so a rating of 4 is sent as "4".
     */
    override fun addRating(rating: Int): MyHealthServiceEventBuilder {
        trackingServiceEvent.addProperty("content_rating", rating.toString())
        return this
    }

    override fun addStartedBookingFrom(): MyHealthServiceEventBuilder {
        trackingServiceEvent.addProperty("started_booking_from", "myhealth")
        return this
    }

    override fun addSpeakOption(): MyHealthServiceEventBuilder {
        trackingServiceEvent.addProperty("speak_option", "kooth qwell")
        return this
    }

    override fun addFakeDoorFeedback(feedback: String): MyHealthServiceEventBuilder {
        trackingServiceEvent.addProperty("fake_door_feedback", feedback)
        return this
    }

    /**
     * Takes no argument, unlike the home-screen builder's addBannerVersion, and always writes the
     * same version string.
     */
    override fun addBannerVersion(): MyHealthServiceEventBuilder {
        trackingServiceEvent.addProperty("banner_version", "mh_banner_2")
        return this
    }

    /**
     * Private helper used only by addContentFilterAction.
     */
    private fun Boolean.mapToAction(): String {
        return if (this) "selected" else "deselected"
    }
}
