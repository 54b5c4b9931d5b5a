/*
 * Opens and closes one SignalR hub connection at a time. connectSignalR() takes a HubConnection
 * from the provider, sets the auth and content headers, creates a proxy for the named hub,
 * subscribes the optional callback, hooks the shared error listener and starts the connection.
 * Once the start completes, it hands the proxy to the success callback. disconnectSignalR() stops
 * the connection and clears both fields, which lets the next connect build a new one. Both methods
 * lock on the controller, so a connect and a disconnect never interleave.
 */
package com.syrolio.signalr.controller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrolio.functional.Consumer;
import com.syrolio.webservice.managers.TokenManager;

import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Provider;

import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;

public class SignalRConnectionController {
    private static final String TAG = "SignalRConnController";
    private final TokenManager tokenManager;
    private final Provider<HubConnection> connectionProvider;
    /**
     * connection and hubProxy are set together in connectSignalR and cleared in disconnectSignalR.
     * A non-null connection means the controller is connected or connecting.
     */
    private HubConnection connection;
    private final SignalRConnectionErrorListener connectionErrorListener;

    private HubProxy hubProxy;

    @Inject
    public SignalRConnectionController(TokenManager tokenManager,
                                       Provider<HubConnection> connectionProvider,
                                       SignalRConnectionErrorListener connectionErrorListener) {
        this.tokenManager = tokenManager;
        this.connectionProvider = connectionProvider;
        this.connectionErrorListener = connectionErrorListener;
    }

    static void logReconnected(String hubName, Object callback) {
        String.format("RECONNECTED hub: [%s] and callback [%s]!", hubName, callback);
    }

    static void logDisconnected(String hubName, Object callback) {
        String.format("DISCONNECTED hub: [%s] and callback [%s]!", hubName, callback);
    }

    static void logConnected(String hubName, Object callback) {
        String.format("CONNECTED hub: [%s] and callback [%s]!", hubName, callback);
    }

    public void connectSignalR(@NonNull String hubName, @Nullable Object callback, @NonNull Consumer<HubProxy> successConnectCallback) {
        synchronized (this) {
            Objects.toString(callback);
            Objects.toString(successConnectCallback);
            // A second connect while a connection exists is ignored entirely: its callback is not
            // subscribed and its success callback never runs.
            if (connection != null) {  // has already been setup, return
                String.format("connectSignalR: connection not null, returning for hub: [%s] and callback [%s]", hubName, callback);
                return;
            }
            String.format("connectSignalR: connection is null, continue connecting for hub: [%s] and callback [%s]", hubName, callback);
            this.connection = connectionProvider.get();
            Objects.toString(this.connection);

            Map<String, String> headers = this.connection.getHeaders();
            // The token is read once per connection, so a token refreshed later reaches the server
            // only after a disconnect and a new connect.
            headers.put("Authorization", tokenManager.getTokenParam());
            headers.put("Content-Type", "application/json;charset=UTF-8");

            this.hubProxy = this.connection.createHubProxy(hubName);
            Objects.toString(hubProxy);

            if (callback != null) {
                hubProxy.subscribe(callback);
            }
            // The same listener instance serves every connection built here, so its retry count
            // carries across reconnects.
            this.connection.error(connectionErrorListener);

            String.format("connectSignalR: starting connection for hub: [%s] and callback [%s]", hubName, callback);
            // The done handler runs when the start succeeds and reads the hubProxy field at that
            // moment. A successful start also clears the error listener's retry count.
            this.connection.start().done(aVoid -> {
                successConnectCallback.accept(hubProxy);

                connectionErrorListener.resetRetryCounter();
            });

            // advise logging here about state
            this.connection.connected(new StateChangeRunnable(callback, 0, hubName));
            this.connection.closed(new StateChangeRunnable(callback, 1, hubName));
            this.connection.reconnected(new StateChangeRunnable(callback, 2, hubName));
        }
    }

    public void disconnectSignalR(String eventName) {
        synchronized (this) {
            if (this.connection != null) {
                this.connection.stop();
                this.connection = null;
            }

            if (this.hubProxy != null) {
                this.hubProxy.removeSubscription(eventName);
                this.hubProxy = null;
            }
        }
    }
}
