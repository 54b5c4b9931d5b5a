package com.syrolio.analytics.amplitude

import android.content.Context
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.syrolio.R
import com.syrolio.analytics.amplitude.model.AmplitudeUserProperties
import com.syrolio.webservice.retrofit.interceptors.BackendHostInterceptor
import okhttp3.OkHttpClient
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Sends events and user data to Amplitude through the default SDK instance, which this manager
 * initialises with the app's API key. Its uploads go through [BackendHostInterceptor], like the
 * app's own requests.
 */
@Singleton
class AmplitudeManager @Inject constructor(context: Context) {

    private val client: AmplitudeClient = Amplitude.getInstance().initialize(
        context.applicationContext,
        context.getString(R.string.amplitude_api_key),
        null,
        null,
        false,
        OkHttpClient.Builder().addInterceptor(BackendHostInterceptor()).build()
    )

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
