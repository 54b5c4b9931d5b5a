/*
 * Chainable contract for medical-history events. Each method returns this interface, so eventName
 * can be followed by either property method.
 */
package com.syrolio.amplitude;

import com.syrolio.analytics.amplitude.TrackingServiceEventBuilder;

public interface MedicalHistoryServiceEventBuilder extends TrackingServiceEventBuilder {

    @Override
    MedicalHistoryServiceEventBuilder eventName(String eventName);

    MedicalHistoryServiceEventBuilder exitedMedicalHistoryWithoutChanges(String section);

    MedicalHistoryServiceEventBuilder updatedSocialHistory(String socialHistoryItem);
}
