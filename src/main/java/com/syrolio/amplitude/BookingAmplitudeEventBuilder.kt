/*
 * Builds booking events. bookAppointmentClicked records where booking began under
 * started_booking_from and hands a null source straight to addProperty. Both methods return this
 * builder.
 */
package com.syrolio.amplitude

import com.syrolio.analytics.amplitude.AmplitudeEventBuilder
import javax.inject.Inject

class BookingAmplitudeEventBuilder @Inject constructor() : AmplitudeEventBuilder(), BookingTrackingServiceEventBuilder {

    override fun eventName(eventName: String): BookingTrackingServiceEventBuilder {
        super.eventName(eventName)
        return this
    }

    override fun bookAppointmentClicked(startedBookingFrom: String?): BookingTrackingServiceEventBuilder {
        trackingServiceEvent.addProperty("started_booking_from", startedBookingFrom)
        return this
    }
}
