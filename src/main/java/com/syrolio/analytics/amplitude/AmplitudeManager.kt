package com.syrolio.analytics.amplitude

import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.syrolio.analytics.amplitude.model.AmplitudeUserProperties
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Sends events and user data to Amplitude through the default SDK instance. The SDK drops events
 * until the instance has been initialised with an API key.
 */
@Singleton
class AmplitudeManager @Inject constructor() {

    private val client: AmplitudeClient
        get() = Amplitude.getInstance()

    fun sendEventToAmplitude(event: TrackingServiceEvent) {
        client.logEvent(event.name, toJson(event.properties))
    }

    fun sendEventToAmplitude(eventName: String) {
        client.logEvent(eventName)
    }

    fun sendEvent(eventName: String) = sendEventToAmplitude(eventName)

    fun logEvent(eventName: String) = sendEventToAmplitude(eventName)

    /**
     * Ties the following events to the user's reference number.
     */
    fun identify(referenceNumber: String?) {
        client.setUserId(referenceNumber)
    }

    fun setUpUserProperties(userProperties: AmplitudeUserProperties?) {
        if (userProperties.isNullOrEmpty()) return
        client.setUserProperties(toJson(userProperties))
    }

    fun clearAllUserProperties() {
        client.clearUserProperties()
    }

    private fun toJson(values: Map<String, Any?>): JSONObject {
        val json = JSONObject()
        values.forEach { (key, value) -> json.put(key, value ?: JSONObject.NULL) }
        return json
    }
}
