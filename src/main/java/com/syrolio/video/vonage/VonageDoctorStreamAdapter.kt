/*
 * Publishes the remote party's video as VideoStream values. A received stream becomes a Stream
 * holding the session and the stream, and a drop becomes NoVideoStream. A Stream renders only when
 * showStreamOn is called with a container view.
 */
package com.syrolio.video.vonage

import android.view.ViewGroup
import com.syrolio.video.video.NoVideoStream
import com.syrolio.video.video.VideoStream
import com.syrolio.video.video.VideoStreamObservableAdapter
import com.syrolio.video.vonage.wrappers.SessionWrapper
import com.syrolio.video.vonage.wrappers.StreamWrapper
import com.syrolio.video.vonage.wrappers.SubscriberWraper
import io.reactivex.subjects.Subject
import javax.inject.Inject

internal class VonageDoctorStreamAdapter @Inject constructor(connectSubject: Subject<VideoStream>
) : VideoStreamObservableAdapter<VideoStream>(connectSubject), VonageDoctorStreamObservable
{

    override fun onStreamReceived(session: SessionWrapper, stream: StreamWrapper) {
        connectSubject.onNext(
            Stream(
                session,
                stream
            )
        )
    }

    override fun onStreamDropped() {
        connectSubject.onNext(NoVideoStream())
    }


    data class Stream(val session : SessionWrapper, val stream : StreamWrapper) : VideoStream {
        override fun showStreamOn(view: ViewGroup) {
            val subscriber = SubscriberWraper.Builder(view.context, stream).build()
            // Sets the renderer's scale style to fill before the view is attached.
            subscriber.renderer.setStyle(
                "STYLE_VIDEO_SCALE",
                "STYLE_VIDEO_FILL"
            )


            // Each call to showStreamOn builds and subscribes a new subscriber, then adds its view
            // to the container.
            session.subscribe(subscriber)

            view.addView(subscriber.view)
        }
    }




}
