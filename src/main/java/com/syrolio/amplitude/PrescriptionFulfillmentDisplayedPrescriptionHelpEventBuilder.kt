/*
 * Adds no properties. eventName calls the base class and returns this, typed as
 * PrescriptionFulfillmentDisplayedPrescriptionHelpServiceEventBuilder for chained calls.
 */
package com.syrolio.amplitude

import com.syrolio.analytics.amplitude.AmplitudeEventBuilder
import javax.inject.Inject

class PrescriptionFulfillmentDisplayedPrescriptionHelpEventBuilder @Inject constructor() : AmplitudeEventBuilder(), PrescriptionFulfillmentDisplayedPrescriptionHelpServiceEventBuilder {

    override fun eventName(eventName: String): PrescriptionFulfillmentDisplayedPrescriptionHelpServiceEventBuilder {
        super.eventName(eventName)
        return this
    }
}
