/*
 * Adapts the SignalR client's Logger to Timber, tagging every line SignalR.
 */
package com.syrolio.signalr;

import javax.inject.Inject;
import javax.inject.Singleton;

import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.Logger;
import timber.log.Timber;

/**
 * Sends the hub client's log lines to Timber.
 */
@Singleton
public class SignalRLogger implements Logger {

    @Inject
    public SignalRLogger() {
    }

    @Override
    public void log(String message, LogLevel level) {
        // Only Critical lines are logged as errors; every other level goes to debug.
        if (level == LogLevel.Critical) {
            Timber.tag("SignalR").e(message);
        } else {
            Timber.tag("SignalR").d(message);
        }
    }
}
