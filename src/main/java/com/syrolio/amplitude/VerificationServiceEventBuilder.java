/*
 * Chainable contract whose methods each carry a twelveHours flag. displayedCard and exitedCard
 * also take a card number, and exitedCard adds a toVerification flag.
 */
package com.syrolio.amplitude;

import com.syrolio.analytics.amplitude.TrackingServiceEventBuilder;

public interface VerificationServiceEventBuilder extends TrackingServiceEventBuilder {

    @Override
    VerificationServiceEventBuilder eventName(String eventName);

    VerificationServiceEventBuilder displayedCard(boolean twelveHours, int card);

    VerificationServiceEventBuilder enteredAddress(boolean twelveHours);

    VerificationServiceEventBuilder exitedCard(boolean twelveHours, int card, boolean toVerification);
}
