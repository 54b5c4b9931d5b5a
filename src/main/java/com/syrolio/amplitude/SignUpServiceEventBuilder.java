/*
 * Chainable contract for sign-up events. eventName is narrowed so completedSignUp or
 * submittedActivationCode can follow it, each returning this interface.
 */
package com.syrolio.amplitude;

import com.syrolio.analytics.amplitude.TrackingServiceEventBuilder;
import com.syrolio.webservice.entities.ActivationCodeVerification;

public interface SignUpServiceEventBuilder extends TrackingServiceEventBuilder {

    @Override
    SignUpServiceEventBuilder eventName(String eventName);

    SignUpServiceEventBuilder completedSignUp(String failure, boolean axaHp);

    SignUpServiceEventBuilder submittedActivationCode(String accountType, ActivationCodeVerification.ValidationResultStatus validationResult);
}
