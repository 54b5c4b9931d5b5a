package com.syrolio.amplitude

import com.syrolio.analytics.amplitude.AmplitudeEventBuilder
import com.syrolio.webservice.entities.DcaAppointment

/**
 * Base of the video event builders; each subclass fixes its event name.
 */
abstract class AmplitudeVideoEventBuilder : AmplitudeEventBuilder() {

    open fun withContext(appointment: DcaAppointment): AmplitudeVideoEventBuilder {
        trackingServiceEvent.addProperty("appointment_id", appointment.id)
        return this
    }
}
