/*
 * Builds sign-up events. eventName defers to the base class, and completedSignUp and
 * submittedActivationCode add properties and return this builder for chaining.
 */
package com.syrolio.amplitude

import com.syrolio.analytics.amplitude.AmplitudeEventBuilder
import com.syrolio.webservice.entities.ActivationCodeVerification
import javax.inject.Inject

class SignUpEventBuilder @Inject constructor() : AmplitudeEventBuilder(), SignUpServiceEventBuilder {

    override fun eventName(eventName: String): SignUpServiceEventBuilder {
        super.eventName(eventName)
        return this
    }

    override fun completedSignUp(failure: String?, axaHp: Boolean): SignUpServiceEventBuilder {
        trackingServiceEvent.addProperty("failure", failure)
        // A null failure is passed on as is, and the flag is sent as "true" or "false".
        trackingServiceEvent.addProperty("is_axa_hp", axaHp.toString())
        return this
    }

    override fun submittedActivationCode(accountType: String?, validationResult: ActivationCodeVerification.ValidationResultStatus?): SignUpServiceEventBuilder {
        trackingServiceEvent.addProperty("account_type", accountType)
        // The enum constant's name is sent, and a null result gives a null value.
        trackingServiceEvent.addProperty("validation_result", validationResult?.name)
        return this
    }
}
