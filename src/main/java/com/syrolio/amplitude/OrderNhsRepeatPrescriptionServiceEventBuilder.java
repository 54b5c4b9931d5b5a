/*
 * Declares only eventName, narrowed so chained calls stay on this interface.
 */
package com.syrolio.amplitude;

import com.syrolio.analytics.amplitude.TrackingServiceEventBuilder;

public interface OrderNhsRepeatPrescriptionServiceEventBuilder extends TrackingServiceEventBuilder {

    @Override
    OrderNhsRepeatPrescriptionServiceEventBuilder eventName(String eventName);
}
