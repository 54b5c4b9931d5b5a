/*
 * A video stream source fed from session callbacks: a received stream with its session, and a
 * dropped one.
 */
package com.syrolio.video.vonage

import com.syrolio.video.video.VideoStream
import com.syrolio.video.video.VideoStreamObservable
import com.syrolio.video.vonage.wrappers.SessionWrapper
import com.syrolio.video.vonage.wrappers.StreamWrapper

internal interface VonageDoctorStreamObservable : VideoStreamObservable<VideoStream> {
    fun onStreamReceived(session: SessionWrapper, stream: StreamWrapper)
    fun onStreamDropped()
}
