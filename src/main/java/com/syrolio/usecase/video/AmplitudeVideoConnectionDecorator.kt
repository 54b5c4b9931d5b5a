/*
 * Wraps a video connection stream so that its lifecycle is reported while its items pass through
 * unchanged. A CONNECTED item sends a join event to Amplitude, publishes an Iterate event and
 * sends a PatientJoined SignalR message with the appointment id. An ERROR item or a stream error
 * sends an error event, and completion sends a disconnected event. All reports happen only while
 * the returned observable is subscribed.
 */
package com.syrolio.usecase.video

import com.syrolio.amplitude.VideoConnectionErrorServiceEventBuilder
import com.syrolio.amplitude.VideoParticipantDisconnectedServiceEventBuilder
import com.syrolio.amplitude.VideoParticipantJoinedServiceEventBuilder
import com.syrolio.analytics.amplitude.AmplitudeManager
import com.syrolio.analytics.iterate.model.IterateEvent
import com.syrolio.helpers.DataDogHelper
import com.syrolio.signalr.SignalRMessageSender
import com.syrolio.util.eventbus.RxEventBus
import com.syrolio.video.connection.Connection
import com.syrolio.video.connection.ConnectionStatus
import com.syrolio.webservice.entities.DcaAppointment

import io.reactivex.Observable
import io.reactivex.functions.Consumer

import javax.inject.Inject

class AmplitudeVideoConnectionDecorator @Inject constructor(
  private val amplitudeManager: AmplitudeManager,
  private val joinEventBuilder: VideoParticipantJoinedServiceEventBuilder,
  private val disconnectedEventBuilder: VideoParticipantDisconnectedServiceEventBuilder,
  private val connectionErrorEventBuilder: VideoConnectionErrorServiceEventBuilder,
  private val signalRMessageSender: SignalRMessageSender,
  private val eventBus: RxEventBus
) {

  /**
   * The side effects run for each subscription, so subscribing twice reports every status twice.
   */
  fun <T> getObservable(params: Params<T>): Observable<Connection<T>> {
    return params.connectionObservable
        .doOnNext(
            Consumer {
              when (it.connectionStatus) {
                ConnectionStatus.CONNECTED -> {
                  amplitudeManager.sendEventToAmplitude(joinEventBuilder.withContext(params.appointment).build())
                  eventBus.publish(IterateEvent("tech - video participant joined"))
                  signalRMessageSender.send("ConsultationHub", "PatientJoined", params.appointment.id)
                }
                ConnectionStatus.ERROR -> {
                  amplitudeManager.sendEventToAmplitude(
                    connectionErrorEventBuilder.videoErrorReason(it.error?.message)
                      .withContext(params.appointment)
                      .build()
                  )
                  eventBus.publish(IterateEvent("tech - video error"))
                }
                else -> { }
              }
            })
        .doOnError(
            Consumer {
              amplitudeManager.sendEventToAmplitude(
                connectionErrorEventBuilder.videoErrorReason(it.message)
                  .withContext(params.appointment)
                  .build()
              )
              eventBus.publish(IterateEvent("tech - video error"))
              DataDogHelper.reportAndLogCaughtException(TAG, it)
            })
        .doOnComplete {
          amplitudeManager.sendEventToAmplitude(disconnectedEventBuilder.withContext(params.appointment).build())
          eventBus.publish(IterateEvent("tech - video ended"))
        }
  }

  /**
   * Pairs the stream to wrap with the appointment whose data goes into every event.
   */
  data class Params<T>(
    val connectionObservable: Observable<Connection<T>>,
    val appointment: DcaAppointment
  )

  companion object {
    /**
     * Both forward helpers call action with value and return its result.
     */
    @JvmStatic fun forwardConnection(value: Any?, action: (Any?) -> Unit) = action(value)

    @JvmStatic fun forwardNext(value: Any?, action: (Any?) -> Unit) = action(value)

    /** The completion report of [getObservable]: the participant disconnected. */
    @JvmStatic fun handleConnectionComplete(decorator: AmplitudeVideoConnectionDecorator, params: Params<*>) {
      decorator.amplitudeManager.sendEventToAmplitude(decorator.disconnectedEventBuilder.withContext(params.appointment).build())
      decorator.eventBus.publish(IterateEvent("tech - video ended"))
    }
  }
}

/**
 * This file-private log tag is used when reporting stream errors to DataDog.
 */
private const val TAG = "AmplitudeVidConDecortr"
