/*
 * Adds no properties. eventName calls the base class and returns this typed as
 * OrderNhsRepeatPrescriptionServiceEventBuilder for chaining.
 */
package com.syrolio.amplitude

import com.syrolio.analytics.amplitude.AmplitudeEventBuilder
import javax.inject.Inject

class OrderNhsRepeatPrescriptionEventBuilder @Inject constructor() : AmplitudeEventBuilder(), OrderNhsRepeatPrescriptionServiceEventBuilder {

    override fun eventName(eventName: String): OrderNhsRepeatPrescriptionServiceEventBuilder {
        super.eventName(eventName)
        return this
    }
}
