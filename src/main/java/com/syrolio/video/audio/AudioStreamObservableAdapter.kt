/*
 * Exposes two caller-supplied subjects as read-only streams of microphone and speaker items, while
 * whoever holds the subjects pushes the values.
 */
package com.syrolio.video.audio

import io.reactivex.Observable
import io.reactivex.subjects.Subject

abstract class AudioStreamObservableAdapter<T : MicrophoneStream, U : SpeakerStream>(
    val microphoneAddedSubject: Subject<T>,
    val speakerAddedSubject: Subject<U>
) : AudioStreamObservable<T, U> {

    override fun microphoneAdded(): Observable<T> {
        // hide() returns a plain Observable, so subscribers cannot cast it back to the subject and
        // emit into it.
        return microphoneAddedSubject.hide()
    }

    override fun speakerAdded(): Observable<U> {
        return speakerAddedSubject.hide()
    }
}
