/*
 * Declares only eventName, narrowed so a chain keeps this interface's type.
 */
package com.syrolio.amplitude;

import com.syrolio.analytics.amplitude.TrackingServiceEventBuilder;

public interface PharmaciesSearchingServiceEventBuilder extends TrackingServiceEventBuilder {

    @Override
    PharmaciesSearchingServiceEventBuilder eventName(String eventName);
}
