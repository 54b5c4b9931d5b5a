/*
 * Amplitude builder whose eventName defers to the base class, then returns itself typed as
 * AddAGuardianServiceEventBuilder for chaining.
 */
package com.syrolio.amplitude

import com.syrolio.analytics.amplitude.AmplitudeEventBuilder
import javax.inject.Inject

class AddAGuardianEventBuilder @Inject constructor() : AmplitudeEventBuilder(), AddAGuardianServiceEventBuilder {

    override fun eventName(eventName: String): AddAGuardianServiceEventBuilder {
        super.eventName(eventName)
        return this
    }
}
