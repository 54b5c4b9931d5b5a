/*
 * Reports each microphone and speaker that becomes available, as typed streams.
 */
package com.syrolio.video.audio

import io.reactivex.Observable

interface AudioStreamObservable<T : MicrophoneStream, U : SpeakerStream> {
    fun microphoneAdded(): Observable<T>
    fun speakerAdded(): Observable<U>
}
