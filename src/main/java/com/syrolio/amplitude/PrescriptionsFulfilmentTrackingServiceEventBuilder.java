/*
 * Chainable contract. eventName's narrowed return type lets fulfilmentType be called straight on
 * its result.
 */
package com.syrolio.amplitude;

import com.syrolio.analytics.amplitude.TrackingServiceEventBuilder;

public interface PrescriptionsFulfilmentTrackingServiceEventBuilder extends TrackingServiceEventBuilder {

    @Override
    PrescriptionsFulfilmentTrackingServiceEventBuilder eventName(String eventName);

    PrescriptionsFulfilmentTrackingServiceEventBuilder fulfilmentType(String fulfilmentType);
}
