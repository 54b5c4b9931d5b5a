/*
 * Declares only eventName, narrowed so a chain stays on this interface.
 */
package com.syrolio.amplitude;

import com.syrolio.analytics.amplitude.TrackingServiceEventBuilder;

public interface SelectedPharmacyServiceEventBuilder extends TrackingServiceEventBuilder {

    @Override
    SelectedPharmacyServiceEventBuilder eventName(String eventName);
}
