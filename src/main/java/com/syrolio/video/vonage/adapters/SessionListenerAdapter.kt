/*
 * Wraps the session and stream objects of each SDK session callback in the app's wrapper types and
 * forwards the call to the one listener given at construction. Connect, disconnect, stream
 * received and stream dropped map one to one, and an SDK error becomes a ConnectionErrorException
 * carrying the error's message.
 */
package com.syrolio.video.vonage.adapters

import com.opentok.android.OpentokError
import com.opentok.android.Session
import com.opentok.android.Stream
import com.syrolio.video.error.ConnectionErrorException
import com.syrolio.video.vonage.wrappers.SessionWrapper
import com.syrolio.video.vonage.wrappers.StreamWrapper

/**
 * Passes the SDK's session callbacks on with the app's wrapper types.
 */
class SessionListenerAdapter(
    private val listener: SessionWrapper.SessionListener
) : Session.SessionListener {

    override fun onConnected(session: Session) {
        listener.onConnected(SessionWrapper(session))
    }

    override fun onDisconnected(session: Session) {
        listener.onDisconnected(SessionWrapper(session))
    }

    override fun onStreamReceived(session: Session, stream: Stream) {
        listener.onStreamReceived(SessionWrapper(session), StreamWrapper(stream))
    }

    override fun onStreamDropped(session: Session, stream: Stream) {
        listener.onStreamDropped(SessionWrapper(session), StreamWrapper(stream))
    }

    override fun onError(session: Session, opentokError: OpentokError) {
        // A missing error message is passed on as an empty string.
        listener.onError(SessionWrapper(session), ConnectionErrorException(opentokError.message ?: ""))
    }
}
