/*
 * Adds no properties. eventName calls the base class, then returns this typed as
 * DisplayedReviewOrderServiceEventBuilder.
 */
package com.syrolio.amplitude

import com.syrolio.analytics.amplitude.AmplitudeEventBuilder
import javax.inject.Inject

class DisplayedReviewOrderEventBuilder @Inject constructor() : AmplitudeEventBuilder(), DisplayedReviewOrderServiceEventBuilder {

    override fun eventName(eventName: String): DisplayedReviewOrderServiceEventBuilder {
        super.eventName(eventName)
        return this
    }
}
