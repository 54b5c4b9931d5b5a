/*
 * Only narrows eventName's return type to this interface, so chained calls keep it.
 */
package com.syrolio.amplitude;

import com.syrolio.analytics.amplitude.TrackingServiceEventBuilder;

public interface CancelAppointmentTrackingServiceEventBuilder extends TrackingServiceEventBuilder {

    @Override
    CancelAppointmentTrackingServiceEventBuilder eventName(String eventName);
}
