/*
 * A reusable event: addProperty returns the same instance for chaining, and reset renames it and
 * empties its map, so a builder can keep a single object.
 */
package com.syrolio.analytics.amplitude

/**
 * A [TrackingServiceEvent] that keeps its properties in insertion order.
 */
open class AmplitudeEvent(eventName: String) : TrackingServiceEvent {

    final override var name: String = eventName
        private set

    private val eventProperties = LinkedHashMap<String, String?>()

    /**
     * This returns the live map, not a copy, so later adds or a reset show up in it.
     */
    override val properties: Map<String, String?>
        get() = eventProperties

    override fun addProperty(key: String, value: String?): AmplitudeEvent {
        eventProperties[key] = value
        return this
    }

    override fun reset(name: String) {
        this.name = name
        eventProperties.clear()
    }
}
