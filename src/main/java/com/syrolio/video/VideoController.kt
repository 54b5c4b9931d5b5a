package com.syrolio.video

import com.syrolio.video.audio.AudioStream
import com.syrolio.video.connection.ConnectionStatus
import com.syrolio.video.video.VideoStream
import com.syrolio.webservice.entities.DcaAppointment
import io.reactivex.Observable

/**
 * One video consultation room, independent of the video provider behind it.
 */
interface VideoController {

    fun connectToRoom(appointment: DcaAppointment): Observable<ConnectionStatus>

    fun disconnectFromRoom()

    /** Elapsed consultation time as display text. */
    fun timerStream(): Observable<String>

    fun patientVideoStream(): Observable<VideoStream>

    fun doctorVideoStream(): Observable<VideoStream>

    fun audioStream(): Observable<AudioStream>

    fun muteMicrophone(privacy: Boolean)

    fun disableCamera(privacy: Boolean)

    fun cycleCamera()

    fun cleanup()
}
