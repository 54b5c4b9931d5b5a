/*
 * Turns session callbacks into two reactive feeds. Connection-state changes go through the base
 * class's onServerConnected and onServerDisconnected, and received or dropped remote streams go to
 * streamSubject as present or empty Optionals. currentSession is set on connect and cleared on
 * disconnect or by disconnect(), so disconnect() only acts while a session is held. cleanup()
 * completes streamSubject, which ends the stream feed for its subscribers.
 */
package com.syrolio.video.vonage

import com.syrolio.util.Optional
import com.syrolio.video.connection.Connection
import com.syrolio.video.connection.VideoConnectionAdapter
import com.syrolio.video.connection.VonageConnection
import com.syrolio.video.error.ConnectionErrorException
import com.syrolio.video.vonage.wrappers.SessionWrapper
import com.syrolio.video.vonage.wrappers.StreamWrapper
import io.reactivex.Observable
import io.reactivex.subjects.Subject
import java.util.Objects
import javax.inject.Inject

internal class VonageConnectionAdapter @Inject constructor(connectedSubject: Subject<Connection<SessionWrapper>>, private val streamSubject: Subject<Optional<VonageDoctorStream>>) :
    VideoConnectionAdapter<SessionWrapper>(connectedSubject),
    SessionWrapper.SessionListener,
    SessionWrapper.ReconnectionListener {


    /**
     * Holds the session last reported by onConnected; the reconnect callbacks leave it unchanged.
     */
    var currentSession: SessionWrapper? = null

    override fun onStreamReceived(session: SessionWrapper, stream: StreamWrapper) {
        streamSubject.onNext(Optional.of(VonageDoctorStream(session, stream)))
        Objects.toString(session)
        Objects.toString(stream)
    }

    override fun onStreamDropped(session: SessionWrapper, stream: StreamWrapper) {
        // A dropped stream is sent as an empty Optional rather than as an error, so the stream
        // feed stays open for the next stream.
        streamSubject.onNext(Optional.empty())
        Objects.toString(session)
        Objects.toString(stream)
    }

    override fun onReconnecting(session: SessionWrapper) {
        Objects.toString(session)
        onServerConnected(VonageConnection.reconnecting(session))
    }

    override fun onReconnected(session: SessionWrapper) {
        Objects.toString(session)
        onServerConnected(VonageConnection.reconnected(session))
    }

    override fun onConnected(session: SessionWrapper) {
        Objects.toString(session)
        currentSession = session
        onServerConnected(VonageConnection.connected(session))
    }

    override fun onDisconnected(session: SessionWrapper) {
        Objects.toString(session)
        currentSession = null
        onServerDisconnected(VonageConnection.disconnected(session))
    }

    override fun onError(session: SessionWrapper, error: ConnectionErrorException) {
        onServerDisconnected(VonageConnection.error(session, error.message!!))
        error.toString()
    }



    override fun cleanup() {
        super.cleanup()
        // Runs after the base cleanup, then completes the stream feed so its subscribers finish.
        disconnect()
        streamSubject.onComplete()
    }

    fun streamObservable() : Observable<Optional<VonageDoctorStream>>  {
        return streamSubject.hide()
    }

    fun disconnect() {
        // Does nothing when no session is stored, so repeated calls, such as cleanup() after
        // onDisconnected, have no further effect.
        currentSession?.disconnect()
        currentSession = null
    }

    override fun onServerConnected(connection: Connection<SessionWrapper>) {
        Objects.toString(connection)
        super.onServerConnected(connection)
    }

}
