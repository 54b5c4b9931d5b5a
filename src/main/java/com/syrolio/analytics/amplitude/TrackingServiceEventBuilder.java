package com.syrolio.analytics.amplitude;

/**
 * What every event builder offers: a fresh event under a name, then the built event. The typed
 * builders narrow the return type of eventName so calls can keep chaining.
 */
public interface TrackingServiceEventBuilder {

    TrackingServiceEventBuilder eventName(String eventName);

    TrackingServiceEvent build();
}
