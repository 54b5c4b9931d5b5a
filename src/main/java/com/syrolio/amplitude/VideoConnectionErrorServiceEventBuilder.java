/*
 * eventName is not narrowed here, and withContext returns the base type. In a chain,
 * videoErrorReason must therefore come before withContext.
 */
package com.syrolio.amplitude;

import com.syrolio.analytics.amplitude.TrackingServiceEventBuilder;
import com.syrolio.webservice.entities.DcaAppointment;

public interface VideoConnectionErrorServiceEventBuilder extends TrackingServiceEventBuilder {

    VideoConnectionErrorServiceEventBuilder videoErrorReason(String errorReason);

    /**
     * Adds the appointment the video belongs to.
     */
    TrackingServiceEventBuilder withContext(DcaAppointment appointment);
}
