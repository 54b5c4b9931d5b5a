/*
 * Forwards tracking events and user fields to the Braze SDK. The endpoint provider is registered
 * once, when this singleton is built. Every later call looks up the Braze instance and its current
 * user afresh, so nothing is cached here. The user setters do nothing while Braze has no current
 * user.
 */
package com.syrolio.analytics.braze

import android.content.Context
import android.net.Uri
import com.braze.Braze
import com.braze.BrazeUser
import com.braze.IBrazeEndpointProvider
import com.braze.models.outgoing.BrazeProperties
import com.syrolio.analytics.amplitude.TrackingServiceEvent
import com.syrolio.analytics.braze.model.BrazeUserAttributes
import com.syrolio.webservice.retrofit.interceptors.BackendHostInterceptor
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Sends custom events and user data to Braze for the current Braze user. While the backend
 * stand-in is set ([BackendHostInterceptor.PROPERTY]), the SDK's requests go to it instead.
 */
@Singleton
class BrazeManager @Inject constructor(private val context: Context) {

    init {
        Braze.setEndpointProvider(object : IBrazeEndpointProvider {
            override fun getApiEndpoint(brazeEndpoint: Uri): Uri {
                // Read on each endpoint request rather than once, so setting or clearing the
                // property later takes effect on the next SDK request.
                val backend = System.getProperty(BackendHostInterceptor.PROPERTY)
                if (backend.isNullOrEmpty()) return brazeEndpoint
                val target = Uri.parse(backend)
                // Only the scheme and the host with port come from the property. The path and
                // query of Braze's endpoint stay, so requests keep their API paths on the other
                // host.
                return brazeEndpoint.buildUpon().scheme(target.scheme).encodedAuthority(target.encodedAuthority).build()
            }
        })
    }

    private val braze: Braze
        get() = Braze.getInstance(context)

    private val user: BrazeUser?
        get() = braze.currentUser

    fun sendEvent(event: TrackingServiceEvent) {
        // An event with no properties is logged by name alone, without an empty property object.
        if (event.properties.isEmpty()) {
            braze.logCustomEvent(event.name)
        } else {
            val properties = BrazeProperties()
            event.properties.forEach { (key, value) -> properties.addProperty(key, value) }
            braze.logCustomEvent(event.name, properties)
        }
    }

    /**
     * Null values are skipped, so an attribute already set stays as it was.
     */
    fun setAttributes(attributes: BrazeUserAttributes?) {
        // Without a current user nothing is set, and a null attribute map also does nothing.
        val currentUser = user ?: return
        attributes?.forEach { (key, value) ->
            if (value != null) currentUser.setCustomAttribute(key, value, false)
        }
    }

    fun setEmail(email: String?) {
        user?.setEmail(email)
    }

    fun setPhoneNumber(phoneNumber: String?) {
        user?.setPhoneNumber(phoneNumber)
    }

    fun setHomeCity(homeCity: String?) {
        user?.setHomeCity(homeCity)
    }

    fun setCountry(country: String?) {
        user?.setCountry(country)
    }
}
