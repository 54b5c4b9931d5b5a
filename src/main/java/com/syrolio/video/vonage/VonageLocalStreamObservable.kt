/*
 * A video stream source for the local feed, published into a session and told when it disconnects.
 */
package com.syrolio.video.vonage

import com.syrolio.video.video.VideoStream
import com.syrolio.video.video.VideoStreamObservable
import com.syrolio.video.vonage.wrappers.SessionWrapper

internal interface VonageLocalStreamObservable : VideoStreamObservable<VideoStream> {
    fun publishPatientVideoStream(session: SessionWrapper)
    fun onDisconnected()
}
