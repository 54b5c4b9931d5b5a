/*
 * Keeps eventName's inherited return type. withContext returns the base
 * TrackingServiceEventBuilder, so nothing typed to this interface can follow it.
 */
package com.syrolio.amplitude;

import com.syrolio.analytics.amplitude.TrackingServiceEventBuilder;
import com.syrolio.webservice.entities.DcaAppointment;

public interface VideoParticipantDisconnectedServiceEventBuilder extends TrackingServiceEventBuilder {

    /**
     * Adds the appointment the video belongs to.
     */
    TrackingServiceEventBuilder withContext(DcaAppointment appointment);
}
