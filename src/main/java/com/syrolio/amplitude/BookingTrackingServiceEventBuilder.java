/*
 * Chainable contract for booking events. eventName is narrowed so that bookAppointmentClicked can
 * follow it directly.
 */
package com.syrolio.amplitude;

import com.syrolio.analytics.amplitude.TrackingServiceEventBuilder;

public interface BookingTrackingServiceEventBuilder extends TrackingServiceEventBuilder {

    @Override
    BookingTrackingServiceEventBuilder eventName(String eventName);

    BookingTrackingServiceEventBuilder bookAppointmentClicked(String startedBookingFrom);
}
