/*
 * Adds no properties. eventName calls the base class, then returns this typed as
 * SelectedPharmacyServiceEventBuilder.
 */
package com.syrolio.amplitude

import com.syrolio.analytics.amplitude.AmplitudeEventBuilder
import javax.inject.Inject

class SelectedPharmacyEventBuilder @Inject constructor() : AmplitudeEventBuilder(), SelectedPharmacyServiceEventBuilder {

    override fun eventName(eventName: String): SelectedPharmacyServiceEventBuilder {
        super.eventName(eventName)
        return this
    }
}
