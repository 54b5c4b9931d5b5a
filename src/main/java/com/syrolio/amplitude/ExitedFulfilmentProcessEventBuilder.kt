/*
 * Adds no properties. eventName calls the base class and returns this typed as
 * ExitedFulfilmentProcessServiceEventBuilder for chained calls.
 */
package com.syrolio.amplitude

import com.syrolio.analytics.amplitude.AmplitudeEventBuilder
import javax.inject.Inject

class ExitedFulfilmentProcessEventBuilder @Inject constructor() : AmplitudeEventBuilder(), ExitedFulfilmentProcessServiceEventBuilder {

    override fun eventName(eventName: String): ExitedFulfilmentProcessServiceEventBuilder {
        super.eventName(eventName)
        return this
    }
}
