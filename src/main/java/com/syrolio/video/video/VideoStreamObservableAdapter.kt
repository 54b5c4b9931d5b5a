/*
 * Base for adapters that push VideoStream values into a shared subject; subscribers skip repeated
 * equal values, and completeAllSubjects() ends every subscription.
 */
package com.syrolio.video.video

import io.reactivex.Observable
import io.reactivex.subjects.Subject

internal abstract class VideoStreamObservableAdapter<T : VideoStream>(
    val connectSubject: Subject<T>
) : VideoStreamObservable<T> {


    fun completeAllSubjects()
    {
        connectSubject.onComplete()
    }

    override fun getStreamObservable() : Observable<T> {
        return connectSubject
            .distinctUntilChanged()
            .hide()
    }
}
