/*
 * Joins the video call for an appointment: it fetches session data, builds a session that reports
 * its events to connectionAdapter, and turns the resulting connection events into ConnectionStatus
 * values. Each status also drives the SignalR timer and the publishing of the patient's video. The
 * doctor's video comes from the adapter's stream events, which are passed to doctorStreamAdapter.
 * Camera and microphone controls go to patientStreamAdapter, and cleanup releases both the patient
 * and connection adapters.
 */
package com.syrolio.video.vonage

import android.content.Context

import com.syrolio.helpers.SchedulerProvider
import com.syrolio.signalr.SignalRTimerManager
import com.syrolio.usecase.consultation.FetchVonageDataUseCase
import com.syrolio.usecase.video.AmplitudeVideoConnectionDecorator
import com.syrolio.util.Optional
import com.syrolio.video.VideoController
import com.syrolio.video.audio.AudioStream
import com.syrolio.video.connection.ConnectionStatus
import com.syrolio.video.video.VideoStream
import com.syrolio.video.vonage.wrappers.SessionWrapper
import com.syrolio.webservice.entities.DcaAppointment

import io.reactivex.Observable
import io.reactivex.ObservableSource

import javax.inject.Inject

class VonageVideoController @Inject internal constructor(
    private val vonageDataUseCase: FetchVonageDataUseCase,
    private val connectionAdapter: VonageConnectionAdapter,
    private val patientStreamAdapter: VonagePatientStreamAdapter,
    private val doctorStreamAdapter: VonageDoctorStreamAdapter,
    private val signalRTimerManager: SignalRTimerManager,
    private val amplitudeVideoConnectionDecorator: AmplitudeVideoConnectionDecorator,
    private val schedulerProvider: SchedulerProvider,
    private val appContext: Context
) : VideoController {

    override fun connectToRoom(appointment: DcaAppointment): Observable<ConnectionStatus> {
        // The session data is requested by appointment id, and the session is built on the UI
        // scheduler once that request succeeds.
        val connection = vonageDataUseCase.getSingle(Optional.of(appointment.id))
            .observeOn(schedulerProvider.ui())
            .doAfterSuccess {
                SessionWrapper.Builder(appContext, "VONAGE_API_KEY", it!!.sessionId)
                    .build()
                    .also { session ->
                        session.setSessionListener(connectionAdapter)
                        // Both listeners are set before connect, so the adapter receives the
                        // session's earliest callbacks.
                        session.setReconnectionListener(connectionAdapter)
                        session.connect(it.vonageToken)
                    }
                    .also { newSession -> connectionAdapter.currentSession = newSession }
            }
            .observeOn(schedulerProvider.io())
            .flatMapObservable { connectionAdapter.observeConnection() }
            .doOnNext {
                // Every connected status starts the timer for this appointment and publishes the
                // patient's video on the status's connection, which is asserted non-null. Any
                // other status stops the timer.
                if (it.isConnected) {
                    signalRTimerManager.startSignalr(appointment.id)
                    patientStreamAdapter.publishPatientVideoStream(it.getConnection()!!)
                } else {
                    signalRTimerManager.stopSignalr()
                }
            }
        // The decorator receives the connection stream together with the appointment, and its
        // output is reduced back to the status alone.
        return amplitudeVideoConnectionDecorator.getObservable(
            AmplitudeVideoConnectionDecorator.Params(connection, appointment)
        ).map { it.connectionStatus }
            // On failure, report an error status instead of terminating the stream
            .onErrorResumeNext(ObservableSource<ConnectionStatus> { it.onNext(ConnectionStatus.ERROR) })
    }

    /**
     * Disconnects the session first, then stops the timer.
     */
    override fun disconnectFromRoom() {
        connectionAdapter.disconnect()
        signalRTimerManager.stopSignalr()
    }

    override fun timerStream() = signalRTimerManager.observeTimer()

    override fun patientVideoStream() = patientStreamAdapter.getStreamObservable()

    override fun doctorVideoStream(): Observable<VideoStream> {
        // The doctor adapter is notified in doAfterNext, so flatMap has already subscribed to the
        // adapter's stream before onStreamReceived or onStreamDropped runs. A present value hands
        // over its session and stream; an empty one reports a drop.
        return connectionAdapter.streamObservable()
            .doAfterNext {
                if (!it.isEmpty) {
                    doctorStreamAdapter.onStreamReceived(it.get().session, it.get().stream)
                } else {
                    doctorStreamAdapter.onStreamDropped()
                }
            }
            .flatMap { doctorStreamAdapter.getStreamObservable() }
    }

    override fun audioStream(): Observable<AudioStream> {
        // Completes at once without emitting any audio.
        return Observable.empty()
    }

    override fun muteMicrophone(privacy: Boolean) {
        patientStreamAdapter.disableMicrophone(privacy)
    }

    override fun disableCamera(privacy: Boolean) {
        patientStreamAdapter.disableCamera(privacy)
    }

    override fun cycleCamera() {
        patientStreamAdapter.cycleCamera()
    }

    override fun cleanup() {
        // Releases the patient adapter before the connection adapter.
        patientStreamAdapter.cleanup()
        connectionAdapter.cleanup()
    }
}
