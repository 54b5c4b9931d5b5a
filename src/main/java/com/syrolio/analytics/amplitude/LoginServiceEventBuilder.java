/*
 * Chainable contract for login events; eventName is narrowed so that loginAttempt can follow it.
 */
package com.syrolio.analytics.amplitude;

public interface LoginServiceEventBuilder extends TrackingServiceEventBuilder {

    @Override
    LoginServiceEventBuilder eventName(String eventName);

    LoginServiceEventBuilder loginAttempt(boolean successful);
}
