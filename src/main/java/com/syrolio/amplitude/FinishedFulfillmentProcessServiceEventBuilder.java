/*
 * Chainable contract. eventName is narrowed so that fulfilmentTypeFinished can be called on its
 * result.
 */
package com.syrolio.amplitude;

import com.syrolio.analytics.amplitude.TrackingServiceEventBuilder;

public interface FinishedFulfillmentProcessServiceEventBuilder extends TrackingServiceEventBuilder {

    @Override
    FinishedFulfillmentProcessServiceEventBuilder eventName(String eventName);

    FinishedFulfillmentProcessServiceEventBuilder fulfilmentTypeFinished(String fulfilmentType);
}
