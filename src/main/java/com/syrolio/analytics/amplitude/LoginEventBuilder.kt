/*
 * Builds the login-attempt event. eventName restarts the shared event and narrows the return type,
 * and loginAttempt stores the outcome as the text true or false under successful.
 */
package com.syrolio.analytics.amplitude

import javax.inject.Inject

class LoginEventBuilder @Inject constructor() : AmplitudeEventBuilder(), LoginServiceEventBuilder {

    override fun eventName(eventName: String): LoginServiceEventBuilder {
        super.eventName(eventName)
        return this
    }

    override fun loginAttempt(successful: Boolean): LoginServiceEventBuilder {
        trackingServiceEvent.addProperty("successful", successful.toString())
        return this
    }
}
