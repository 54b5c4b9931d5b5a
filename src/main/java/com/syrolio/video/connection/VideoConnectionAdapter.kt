/*
 * Funnels the connect, disconnect and connect-error callbacks into one subject, so observers
 * receive every Connection in callback order through a read-only stream until cleanup completes
 * it.
 */
package com.syrolio.video.connection

import io.reactivex.Observable
import io.reactivex.subjects.Subject
import java.util.Objects

abstract class VideoConnectionAdapter<T>(val connectionSubject: Subject<Connection<T>>):
    VideoConnectionListener<Connection<T>>, VideoConnectionObservable<Connection<T>> {

    override fun onServerConnected(connection: Connection<T>) {
        Objects.toString(connection)
        // All three callbacks emit the connection unchanged, so observers can tell the events
        // apart only by the Connection itself.
        connectionSubject.onNext(connection)
    }

    override fun onServerDisconnected(connection: Connection<T>) {
        Objects.toString(connection)
        connectionSubject.onNext(connection)
    }

    override fun onErrorConnecting(connection: Connection<T>) {
        Objects.toString(connection)
        connectionSubject.onNext(connection)
    }

    override fun observeConnection(): Observable<Connection<T>> {
        return connectionSubject.hide()
    }

    override fun cleanup() {
        // After completion, observers get onComplete and the subject ignores later onNext calls
        // from callbacks.
        connectionSubject.onComplete()
    }
}
