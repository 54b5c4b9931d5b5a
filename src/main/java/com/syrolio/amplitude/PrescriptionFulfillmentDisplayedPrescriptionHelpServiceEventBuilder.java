/*
 * Declares only eventName, narrowed to this interface so chained calls keep its type.
 */
package com.syrolio.amplitude;

import com.syrolio.analytics.amplitude.TrackingServiceEventBuilder;

public interface PrescriptionFulfillmentDisplayedPrescriptionHelpServiceEventBuilder extends TrackingServiceEventBuilder {

    @Override
    PrescriptionFulfillmentDisplayedPrescriptionHelpServiceEventBuilder eventName(String eventName);
}
