package com.syrolio.analytics.amplitude

/**
 * One analytics event: a name and its text properties. The same event can go to Amplitude and to
 * Braze.
 */
interface TrackingServiceEvent {
    val name: String
    val properties: Map<String, String?>

    /**
     * Sets [key] to [value], replacing an earlier value under the same key.
     */
    fun addProperty(key: String, value: String?): TrackingServiceEvent

    /**
     * Starts the event over under [name], dropping the properties added so far.
     */
    fun reset(name: String)
}
