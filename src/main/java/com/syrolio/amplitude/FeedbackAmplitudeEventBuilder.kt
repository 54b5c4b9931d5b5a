/*
 * Adds no properties. eventName calls the base class, then returns this typed as
 * FeedbackTrackingServiceEventBuilder.
 */
package com.syrolio.amplitude

import com.syrolio.analytics.amplitude.AmplitudeEventBuilder
import javax.inject.Inject

class FeedbackAmplitudeEventBuilder @Inject constructor() : AmplitudeEventBuilder(), FeedbackTrackingServiceEventBuilder {

    override fun eventName(eventName: String): FeedbackTrackingServiceEventBuilder {
        super.eventName(eventName)
        return this
    }
}
