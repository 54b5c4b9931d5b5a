/*
 * Chainable contract. eventName is narrowed so that fulfilmentStartedFrom can follow it directly.
 */
package com.syrolio.amplitude;

import com.syrolio.analytics.amplitude.TrackingServiceEventBuilder;

public interface StartedFulfilmentProcessServiceEventBuilder extends TrackingServiceEventBuilder {

    @Override
    StartedFulfilmentProcessServiceEventBuilder eventName(String eventName);

    StartedFulfilmentProcessServiceEventBuilder fulfilmentStartedFrom(String startedFrom);
}
