/*
 * ViewModel for the appointments screen that turns appointment taps and the book-appointment
 * button into LiveData values the screen observes, and sends booking analytics. A tap on a
 * joinable appointment that is not in REQUESTED status asks the consultation repository, on the IO
 * context, whether the call is already in progress. Any other tap posts the appointment straight
 * back. The booking button subscribes to the use case's single and routes each reason to one
 * stream. Rx subscriptions live in the injected disposables until onCleared, and coroutine
 * failures reach stateError through the exception handler.
 */
package com.syrolio.viewmodels.appointment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syrolio.amplitude.BookingAmplitudeEventBuilder
import com.syrolio.analytics.amplitude.AmplitudeManager
import com.syrolio.analytics.braze.BrazeManager
import com.syrolio.analytics.braze.events.NoPropertyBrazeEventBuilder
import com.syrolio.analytics.iterate.model.IterateEvent
import com.syrolio.base.BaseViewModel
import com.syrolio.base.data.ConsultationApiRepository
import com.syrolio.base.data.schema.AppointmentId
import com.syrolio.domain.model.DcaProfileCompletionStatus
import com.syrolio.extension.empty
import com.syrolio.usecase.StartBookingJourneyUseCase
import com.syrolio.util.CoroutineContextProvider
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.util.eventbus.RxEventBus
import com.syrolio.webservice.entities.BookingLocked
import com.syrolio.webservice.entities.DcaAppointment
import com.syrolio.webservice.entities.DcaAppointmentBookStatus
import io.reactivex.disposables.CompositeDisposable
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import javax.inject.Inject

class AppointmentsViewModel @Inject constructor(
    factory: MutableLiveDataFactory,
    private val disposables: CompositeDisposable,
    private val startBookingJourneyUseCase: StartBookingJourneyUseCase,
    private val amplitudeManager: AmplitudeManager,
    private val brazeManager: BrazeManager,
    private val eventBus: RxEventBus,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val consultationApiRepository: ConsultationApiRepository
) : BaseViewModel() {

    /**
     * Every stream is written with postValue, so it can be set from the IO coroutine or the Rx
     * callback without switching to the main thread.
     */
    private val _makePayment = factory.create<Event<String>>()
    private val _contactPolicyHolder = factory.create<Event<Unit>>()
    private val _profileComplete = factory.create<Event<Unit>>()
    private val _profileIncomplete = factory.create<Event<DcaProfileCompletionStatus>>()
    /**
     * Unlike the other streams, this holds a bare DcaAppointment rather than an Event, so LiveData
     * replays the last tapped appointment to any new observer.
     */
    private val _appointmentClickedLiveData = factory.create<DcaAppointment>()
    private val _appointmentInProgressLiveDataEvent = factory.create<Event<String>>()

    val makePayment: LiveData<Event<String>> = _makePayment
    val contactPolicyHolder: LiveData<Event<Unit>> = _contactPolicyHolder
    val profileIncomplete: LiveData<Event<DcaProfileCompletionStatus>> = _profileIncomplete
    val profileComplete: LiveData<Event<Unit>> = _profileComplete
    val appointmentClickedLiveData = _appointmentClickedLiveData
    val appointmentInProgressLiveDataEvent: MutableLiveData<Event<String>> = _appointmentInProgressLiveDataEvent

    /**
     * Posts only when booking is locked; an unlocked result is treated as an error.
     */
    private fun notifyContactPolicyHolder(result: BookingLocked) {
        when (result.isBookingLocked) {
            true -> _contactPolicyHolder.postValue(Event(Unit))
            else -> stateError()
        }
    }

    /**
     * Both conditions must hold: a locked result with a null, empty or blank paymentDetailsUrl
     * goes to stateError instead of emitting a payment event.
     */
    private fun notifyMakePayment(result: BookingLocked) {
        when {
            result.isBookingLocked && result.paymentDetailsUrl?.isNotBlank() == true -> _makePayment.postValue(Event(result.paymentDetailsUrl))
            else -> stateError()
        }
    }

    /**
     * Sets loading first; every path then ends in stateIdle, or in stateError through
     * exceptionHandler if the join call throws.
     */
    fun onAppointmentItemClick(appointment: DcaAppointment) {
        stateLoading()
        if (appointment.isUserAbleToJoin() && (appointment.bookingStatus != DcaAppointmentBookStatus.APPOINTMENT_BOOK_STATUS_REQUESTED)) {
            viewModelScope.launch(coroutineContextProvider.io + exceptionHandler) {
                val timeToJoinAppointmentResult = consultationApiRepository.joinToAppointment(
                    AppointmentId(appointment.id)
                )
                when {
                    // When the call is already in progress, the appointment itself is not posted;
                    // the screen gets only the in-progress event.
                    timeToJoinAppointmentResult.isAppointmentAlreadyInProgress -> {
                        when {
                            timeToJoinAppointmentResult.attendeeFullName != null -> {
                                _appointmentInProgressLiveDataEvent.postValue(Event(timeToJoinAppointmentResult.attendeeFullName))
                                stateIdle()
                            }
                            else -> {
                                // A null attendee name still emits an event, carrying
                                // String.empty(), so the observer is notified either way.
                                _appointmentInProgressLiveDataEvent.postValue(Event(String.empty()))
                                stateIdle()
                            }
                        }
                    }
                    else -> {
                        // Not in progress, so the tap is handled like the non-joinable branch
                        // below.
                        _appointmentClickedLiveData.postValue(appointment)
                        stateIdle()
                    }
                }
            }
        } else {
            _appointmentClickedLiveData.postValue(appointment)
            stateIdle()
        }
    }

    /**
     * Declared after onAppointmentItemClick, but it is a property initialised during construction,
     * so it exists before any click can launch a coroutine.
     */
    private val exceptionHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            stateError()
        }
    }

    /**
     * Unlike item clicks, this sets no loading state; stateError is reached only when the single
     * itself fails.
     */
    fun onBookAppointmentClicked() {
        disposables.add(
            startBookingJourneyUseCase.single
                .subscribe(
                    {
                        when (it) {
                            is StartBookingJourneyUseCase.NotAbleToBookReason.MakePayment -> notifyMakePayment(it.bookingLocked)
                            is StartBookingJourneyUseCase.NotAbleToBookReason.ContactPolicyHolder -> notifyContactPolicyHolder(it.bookingLocked)
                            is StartBookingJourneyUseCase.NotAbleToBookReason.ProfileNotComplete -> _profileIncomplete.postValue(Event(it.completionStatus))
                            is StartBookingJourneyUseCase.NotAbleToBookReason.None -> _profileComplete.postValue(Event(Unit))
                        }
                    },
                    {
                        stateError()
                    }
                )
        )
    }

    override fun onCleared() {
        // clear() disposes the booking subscriptions so no callback posts after the ViewModel is
        // gone, and leaves the container usable.
        disposables.clear()
        super.onCleared()
    }

    /**
     * This is separate from onBookAppointmentClicked and must be called on its own. It sends one
     * Amplitude event and reuses its name for the IterateEvent on the bus, while Braze gets a
     * differently named event.
     */
    fun sendLegacyBookAppointmentAnalytics() {
        val amplitudeEvent = BookingAmplitudeEventBuilder()
            .eventName("patient - booking - started booking process")
            .bookAppointmentClicked(AMPLITUDE_STARTED_BOOKING_FROM)
            .build()

        amplitudeManager.sendEventToAmplitude(amplitudeEvent)
        eventBus.publish(
            IterateEvent(
                amplitudeEvent.name
            )
        )

        val brazeEvent = NoPropertyBrazeEventBuilder()
            .eventName("booking - started booking process")
            .build()

        brazeManager.sendEvent(brazeEvent)
    }

    companion object {
        /**
         * Passed to bookAppointmentClicked as the place the booking was started from.
         */
        private const val AMPLITUDE_STARTED_BOOKING_FROM = "appointments_page_primary"
    }
}
