/*
 * Narrows eventName's return type so chained calls stay on this interface.
 */
package com.syrolio.amplitude;

import com.syrolio.analytics.amplitude.TrackingServiceEventBuilder;

public interface AddAGuardianServiceEventBuilder extends TrackingServiceEventBuilder {

    @Override
    AddAGuardianServiceEventBuilder eventName(String eventName);
}
