/*
 * Builds the Braze login event. login restarts the shared event under a fixed name, dropping
 * earlier properties, and returns the builder ready for build.
 */
package com.syrolio.analytics.braze.events

import com.syrolio.analytics.amplitude.AmplitudeEventBuilder
import com.syrolio.analytics.amplitude.TrackingServiceEventBuilder
import com.syrolio.analytics.shared.LoginEventBuilder
import javax.inject.Inject

class LoginBrazeEventBuilder @Inject constructor() : AmplitudeEventBuilder(), LoginEventBuilder {

    override fun login(): TrackingServiceEventBuilder = eventName("login - logged in")
}
