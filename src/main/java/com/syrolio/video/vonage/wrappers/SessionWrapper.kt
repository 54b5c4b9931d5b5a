/*
 * Wraps an OpenTok Session so that callers pass and receive wrapper types. The publish and
 * subscribe methods unwrap the inner publisher or subscriber. The listener setters wrap the
 * caller's interfaces in adapters before registering them. The Builder creates the Session from a
 * context, an API key and a session id.
 */
package com.syrolio.video.vonage.wrappers

import android.content.Context
import com.syrolio.video.error.ConnectionErrorException
import com.syrolio.video.vonage.adapters.ReconnectionListenerAdapter
import com.syrolio.video.vonage.adapters.SessionListenerAdapter
import com.opentok.android.Session

class SessionWrapper(
    val session: Session
) {

    fun connect(value: String) {
        session.connect(value)
    }

    fun disconnect() {
        session.disconnect()
    }

    fun onPause() {
        session.onPause()
    }

    fun onResume() {
        session.onResume()
    }

    /**
     * Hands the session the underlying DcaPublisher, not the wrapper.
     */
    fun publish(publisher: PublisherWrapper) {
        session.publish(publisher.publisher)
    }

    /**
     * Each call wraps the listener in a new adapter, so the session holds the adapter rather than
     * the caller's listener itself.
     */
    fun setReconnectionListener(listener: ReconnectionListener) {
        session.setReconnectionListener(ReconnectionListenerAdapter(listener))
    }

    fun setSessionListener(listener: SessionListener) {
        session.setSessionListener(SessionListenerAdapter(listener))
    }

    fun subscribe(subscriber: SubscriberWraper) {
        session.subscribe(subscriber.subscriber)
    }

    class Builder(
        val context: Context,
        val apiKey: String,
        val sessionId: String
    ) {
        /**
         * Builds a new Session on each call, so repeated calls yield independent sessions.
         */
        fun build(): SessionWrapper {
            return SessionWrapper(
                Session.Builder(
                    context,
                    apiKey,
                    sessionId
                ).build()
            )
        }
    }

    interface ReconnectionListener {

        fun onReconnected(session: SessionWrapper)
        fun onReconnecting(session: SessionWrapper)
    }

    interface SessionListener {

        fun onConnected(session: SessionWrapper)
        fun onDisconnected(session: SessionWrapper)
        fun onError(session: SessionWrapper, error: ConnectionErrorException)
        fun onStreamDropped(session: SessionWrapper, stream: StreamWrapper)
        fun onStreamReceived(session: SessionWrapper, stream: StreamWrapper)
    }
}
