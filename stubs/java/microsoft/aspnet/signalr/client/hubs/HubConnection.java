// Stand-in for the SignalR Java client (not served). start() negotiates with the server
// (GET <url>/negotiate, with the connection's headers), then holds the plain line-based socket
// that the answer names; each line read there is one hub message {"H": hub, "M": method,
// "A": [arguments]}, delivered to the handlers subscribed on that hub's proxy. When the system
// property "syrolio.backend.url" is set, the server's host is that address, as for the app's other
// requests (BackendHostInterceptor).
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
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

    /**
     * The query string and useDefaultUrl are ignored here; the real client adds the query string
     * to its requests and, when useDefaultUrl is true, appends the signalr path to the URL.
     */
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
        return proxies.computeIfAbsent(hubName.toLowerCase(java.util.Locale.US), k -> new HubProxy(this, hubName));
    }

    private static final com.google.gson.Gson GSON = new com.google.gson.Gson();
    private volatile Socket socket;
    private volatile boolean stopped;

    /** Connects in the background; the future completes once the socket is open. */
    public SignalRFuture<Void> start() {
        SignalRFuture<Void> future = new SignalRFuture<>();
        stopped = false;
        state = ConnectionState.Connecting;
        Thread thread = new Thread(() -> run(future), "signalr-connection");
        thread.setDaemon(true);
        thread.start();
        return future;
    }

    private void run(SignalRFuture<Void> future) {
        BufferedReader in;
        try {
            URI server = serverUri();
            HttpURLConnection negotiate = (HttpURLConnection) server.resolve(server.getPath() + "/negotiate").toURL().openConnection();
            headers.forEach(negotiate::setRequestProperty);
            if (negotiate.getResponseCode() != 200) {
                throw new IOException("Negotiation failed: HTTP " + negotiate.getResponseCode());
            }
            JsonObject answer;
            try (InputStreamReader reader = new InputStreamReader(negotiate.getInputStream(), StandardCharsets.UTF_8)) {
                answer = JsonParser.parseReader(reader).getAsJsonObject();
            }
            Socket opened = new Socket(server.getHost(), answer.get("Port").getAsInt());
            OutputStream out = opened.getOutputStream();
            out.write((answer.get("ConnectionToken").getAsString() + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            in = new BufferedReader(new InputStreamReader(opened.getInputStream(), StandardCharsets.UTF_8));
            synchronized (this) {
                if (stopped) {
                    opened.close();
                    return;
                }
                socket = opened;
                state = ConnectionState.Connected;
            }
        } catch (IOException | RuntimeException e) {
            state = ConnectionState.Disconnected;
            if (!stopped) {
                onError(e);
            }
            return;
        }
        log("Connected to " + url);
        future.setResult(null);
        for (Runnable callback : connectedCallbacks) {
            callback.run();
        }
        try {
            String line;
            while ((line = in.readLine()) != null) {
                deliver(line);
            }
        } catch (IOException ignored) {
            // The socket closed.
        }
        // A dropped socket ends the connection at once here: the state goes straight to
        // Disconnected and the closed callbacks run, while the real client first tries to
        // reconnect in the Reconnecting state.
        synchronized (this) {
            if (stopped) {
                return;
            }
            socket = null;
            state = ConnectionState.Disconnected;
        }
        log("Disconnected from " + url);
        for (Runnable callback : closedCallbacks) {
            callback.run();
        }
    }

    /** Sends a hub method call as one line; nothing is sent while the socket is closed. */
    void send(String hub, String method, Object[] args) {
        Socket open = socket;
        if (open == null) {
            return;
        }
        JsonObject message = new JsonObject();
        message.addProperty("H", hub);
        message.addProperty("M", method);
        message.add("A", GSON.toJsonTree(args == null ? new Object[0] : args));
        try {
            OutputStream out = open.getOutputStream();
            synchronized (this) {
                out.write((message + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (IOException e) {
            log("Hub call not sent: " + e);
        }
    }

    private void deliver(String line) {
        try {
            JsonObject message = JsonParser.parseString(line).getAsJsonObject();
            HubProxy proxy = proxies.get(message.get("H").getAsString().toLowerCase(java.util.Locale.US));
            if (proxy == null) {
                return;
            }
            JsonArray args = message.getAsJsonArray("A");
            JsonElement[] values = new JsonElement[args.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = args.get(i);
            }
            proxy.invokeEvent(message.get("M").getAsString(), values);
        } catch (Exception e) {
            log("Hub message not handled: " + e);
        }
    }

    private URI serverUri() {
        URI named = URI.create(url);
        String backend = System.getProperty("syrolio.backend.url");
        if (backend == null || backend.isEmpty()) {
            return named;
        }
        URI target = URI.create(backend);
        return URI.create(target.getScheme() + "://" + target.getHost() + ":" + target.getPort() + named.getPath());
    }

    public void stop() {
        Socket open;
        synchronized (this) {
            if (stopped) {
                return;
            }
            stopped = true;
            open = socket;
            socket = null;
            state = ConnectionState.Disconnected;
        }
        if (open == null) {
            return;
        }
        try {
            open.close();
        } catch (IOException ignored) {
            // Already closed.
        }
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

    /**
     * Callbacks added here never run in this stub, since it never reconnects.
     */
    public void reconnected(Runnable callback) {
        reconnectedCallbacks.add(callback);
    }

    private void log(String message) {
        if (logger != null) {
            logger.log(message, LogLevel.Information);
        }
    }
}
