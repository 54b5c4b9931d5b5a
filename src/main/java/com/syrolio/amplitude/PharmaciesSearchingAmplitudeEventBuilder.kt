/*
 * Adds no properties. eventName calls the base class, then returns this typed as
 * PharmaciesSearchingServiceEventBuilder.
 */
package com.syrolio.amplitude

import com.syrolio.analytics.amplitude.AmplitudeEventBuilder
import javax.inject.Inject

class PharmaciesSearchingAmplitudeEventBuilder @Inject constructor() : AmplitudeEventBuilder(), PharmaciesSearchingServiceEventBuilder {

    override fun eventName(eventName: String): PharmaciesSearchingServiceEventBuilder {
        super.eventName(eventName)
        return this
    }
}
