/*
 * Same body as ReferralConsentAmplitudeServiceEventBuilder: eventName defers to the base class and
 * returns this as ReferralConsentTrackingServiceEventBuilder.
 */
package com.syrolio.amplitude

import com.syrolio.analytics.amplitude.AmplitudeEventBuilder
import javax.inject.Inject

class ReferralConsentAmplitudeTrackingServiceEventBuilder @Inject constructor() : AmplitudeEventBuilder(), ReferralConsentTrackingServiceEventBuilder {

    override fun eventName(eventName: String): ReferralConsentTrackingServiceEventBuilder {
        super.eventName(eventName)
        return this
    }
}
