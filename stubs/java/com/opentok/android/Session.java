// Stand-in for the OpenTok/Vonage Video Android SDK (not served): Session. Connects locally, reports the callbacks, carries no media.
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Session {

    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError opentokError);
    }

    public interface ReconnectionListener {
        void onReconnecting(Session session);

        void onReconnected(Session session);
    }

    public static class Builder {
        private final Context context;
        private final String apiKey;
        private final String sessionId;

        public Builder(Context context, String apiKey, String sessionId) {
            this.context = context;
            this.apiKey = apiKey;
            this.sessionId = sessionId;
        }

        public Session build() {
            return new Session(context, apiKey, sessionId);
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String sessionId;
    private SessionListener sessionListener;
    private ReconnectionListener reconnectionListener;
    private boolean connected;

    /**
     * Context and API key are dropped; the real SDK uses the key to join.
     */
    protected Session(Context context, String apiKey, String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionListener(SessionListener listener) {
        this.sessionListener = listener;
    }

    public void setReconnectionListener(ReconnectionListener listener) {
        this.reconnectionListener = listener;
    }

    /** Reports onConnected on the main thread, or onError when there is no token. */
    public void connect(String token) {
        handler.post(() -> {
            if (sessionListener == null) {
                return;
            }
            // Any non-empty token connects, unlike the real SDK, whose server rejects an invalid
            // token through onError.
            if (token == null || token.isEmpty()) {
                sessionListener.onError(this, new OpentokError("No token given"));
                return;
            }
            connected = true;
            sessionListener.onConnected(this);
        });
    }

    public void disconnect() {
        handler.post(() -> {
            if (connected && sessionListener != null) {
                connected = false;
                sessionListener.onDisconnected(this);
            }
        });
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Links the publisher only; the real SDK streams its camera and microphone to the session.
     */
    public void publish(PublisherKit publisher) {
        publisher.session = this;
    }

    public void subscribe(SubscriberKit subscriber) {
        subscriber.session = this;
    }
}
