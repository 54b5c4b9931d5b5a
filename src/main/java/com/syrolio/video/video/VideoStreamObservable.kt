/*
 * Gives the observable through which video streams of type T arrive.
 */
package com.syrolio.video.video

import io.reactivex.Observable

interface VideoStreamObservable<T : VideoStream> {
    fun getStreamObservable(): Observable<T>
}
