/*
 * Builder with no properties of its own. eventName calls the base class and returns this, typed as
 * the cancel-appointment interface.
 */
package com.syrolio.amplitude

import com.syrolio.analytics.amplitude.AmplitudeEventBuilder
import javax.inject.Inject

class CancelAppointmentAmplitudeEventBuilder @Inject constructor() : AmplitudeEventBuilder(), CancelAppointmentTrackingServiceEventBuilder {

    override fun eventName(eventName: String): CancelAppointmentTrackingServiceEventBuilder {
        super.eventName(eventName)
        return this
    }
}
