/*
 * Manages the local camera publisher, exposes it as a VideoStream feed and takes camera and
 * microphone commands. Subscribing to getStreamObservable releases any earlier publisher, builds a
 * new one and emits it wrapped in Stream. publishPatientVideoStream only publishes once a
 * subscription has created that publisher. The camera and microphone controls do nothing when no
 * publisher exists. onDisconnected emits NoVideoStream but does not release the publisher.
 */
package com.syrolio.video.vonage

import android.opengl.GLSurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import com.syrolio.video.video.NoVideoStream
import com.syrolio.video.video.PatientStreamController
import com.syrolio.video.video.VideoStream
import com.syrolio.video.video.VideoStreamObservableAdapter
import com.syrolio.video.vonage.wrappers.PublisherWrapper
import com.syrolio.video.vonage.wrappers.SessionWrapper
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.Objects
import javax.inject.Inject

internal class VonagePatientStreamAdapter @Inject constructor(connectSubject: BehaviorSubject<VideoStream>,
                                                              private val publisherBuilder: PublisherWrapper.Builder
                                                              ) : VideoStreamObservableAdapter<VideoStream>(connectSubject), VonageLocalStreamObservable,
    PatientStreamController
{

    @VisibleForTesting
    var publisher: PublisherWrapper? = null


    override fun getStreamObservable(): Observable<VideoStream> {

        return super.getStreamObservable()
            .doOnSubscribe {
                // Runs on every subscribe, so a second subscriber replaces the publisher that the
                // first one is showing.
                cleanup()
                publisher = publisherBuilder.build()
                // The subject is a BehaviorSubject, so the new subscriber still receives this
                // latest value.
                connectSubject.onNext(
                    Stream(publisher!!)
                )
            }
    }

    /**
     * Makes sure that nothing is left over from a previous publisher.
     */
    override fun cleanup() {
        Objects.toString(publisher)

        if (publisher != null) {
            publisher!!.cleanup()
        }
        publisher = null
    }



    override fun onDisconnected() {
        connectSubject.onNext(NoVideoStream())

    }
    override fun publishPatientVideoStream(session: SessionWrapper) {
        Objects.toString(publisher)
        Objects.toString(session)


        if (publisher != null) {


            session.publish(publisher!!)
        }
    }

    override fun cycleCamera() {
        publisher?.cycleCamera()
    }

    override fun disableCamera(disabled: Boolean) {

        // Stops sending video and hides the local preview; re-enabling restores both.
        publisher?.setPublishVideo(!disabled)
        val view = publisher?.view
        view?.let {
            it.visibility = if(disabled) View.GONE else View.VISIBLE
        }
    }

    override fun disableMicrophone(disabled: Boolean) {
        publisher?.setPublishAudio(!disabled)
    }

    data class Stream(val publisher : PublisherWrapper) : VideoStream {
        override fun showStreamOn(view: ViewGroup) {
            Objects.toString(view)
            val vonageView = publisher.view
            view.addView(vonageView)
            // Draws the GL surface above other surfaces in the window, so the local preview stays
            // visible over other video surfaces.
            if(vonageView is GLSurfaceView) {
                vonageView.setZOrderOnTop(true)
            }

        }
    }


}
