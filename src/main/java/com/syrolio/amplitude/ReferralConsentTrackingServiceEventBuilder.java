/*
 * Declares only eventName, narrowed so chained calls keep this interface's type.
 */
package com.syrolio.amplitude;

import com.syrolio.analytics.amplitude.TrackingServiceEventBuilder;

public interface ReferralConsentTrackingServiceEventBuilder extends TrackingServiceEventBuilder {

    @Override
    ReferralConsentTrackingServiceEventBuilder eventName(String eventName);
}
