// Stand-in for the SignalR Java client (not served): a hub connection without a server. start()
// connects at once, stop() disconnects; state changes run the registered callbacks.
package microsoft.aspnet.signalr.client.hubs;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import microsoft.aspnet.signalr.client.ConnectionState;
import microsoft.aspnet.signalr.client.ErrorCallback;
import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.SignalRFuture;

public class HubConnection {

    private final String url;
    private final Logger logger;
    private final Map<String, String> headers = new ConcurrentHashMap<>();
    private final Map<String, HubProxy> proxies = new ConcurrentHashMap<>();
    private final List<Runnable> connectedCallbacks = new CopyOnWriteArrayList<>();
    private final List<Runnable> closedCallbacks = new CopyOnWriteArrayList<>();
    private final List<Runnable> reconnectedCallbacks = new CopyOnWriteArrayList<>();
    private final List<ErrorCallback> errorCallbacks = new CopyOnWriteArrayList<>();
    private volatile ConnectionState state = ConnectionState.Disconnected;

    public HubConnection(String url) {
        this(url, null, true, null);
    }

    public HubConnection(String url, String queryString, boolean useDefaultUrl, Logger logger) {
        this.url = url;
        this.logger = logger;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public ConnectionState getState() {
        return state;
    }

    public HubProxy createHubProxy(String hubName) {
        return proxies.computeIfAbsent(hubName.toLowerCase(java.util.Locale.US), k -> new HubProxy(hubName));
    }

    public SignalRFuture<Void> start() {
        SignalRFuture<Void> future = new SignalRFuture<>();
        state = ConnectionState.Connected;
        log("Connected to " + url);
        for (Runnable callback : connectedCallbacks) {
            callback.run();
        }
        future.setResult(null);
        return future;
    }

    public void stop() {
        if (state == ConnectionState.Disconnected) {
            return;
        }
        state = ConnectionState.Disconnected;
        log("Disconnected from " + url);
        for (Runnable callback : closedCallbacks) {
            callback.run();
        }
    }

    public void error(ErrorCallback callback) {
        errorCallbacks.add(callback);
    }

    /**
     * Reports a connection failure to the error callbacks.
     */
    public void onError(Throwable error) {
        for (ErrorCallback callback : errorCallbacks) {
            callback.onError(error);
        }
    }

    public void connected(Runnable callback) {
        connectedCallbacks.add(callback);
    }

    public void closed(Runnable callback) {
        closedCallbacks.add(callback);
    }

    public void reconnected(Runnable callback) {
        reconnectedCallbacks.add(callback);
    }

    private void log(String message) {
        if (logger != null) {
            logger.log(message, LogLevel.Information);
        }
    }
}
