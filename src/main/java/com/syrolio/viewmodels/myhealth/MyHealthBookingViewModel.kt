/*
 * Decides whether the user may start booking an appointment and turns the outcome into UI events.
 * checkAreBookingIsLocked is the public entry point. It asks StartBookingJourneyUseCase for a
 * NotAbleToBookReason and routes it to a payment event, a contact-policy-holder event or
 * bookAppointmentClicked. bookAppointmentClicked runs BookAppointmentUseCase and posts the
 * resulting Navigation. Both Rx subscriptions go into the injected CompositeDisposable, which
 * onCleared clears, and failures end in stateError.
 */
package com.syrolio.viewmodels.myhealth

import androidx.lifecycle.LiveData
import com.syrolio.base.BaseViewModel
import com.syrolio.managers.navigation.Navigation
import com.syrolio.usecase.StartBookingJourneyUseCase
import com.syrolio.usecase.appointment.BookAppointmentUseCase
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.util.Optional
import com.syrolio.webservice.entities.BookingLocked
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class MyHealthBookingViewModel @Inject constructor(
    private val bookAppointmentUseCase: BookAppointmentUseCase,
    factory: MutableLiveDataFactory,
    private val disposables: CompositeDisposable,
    private val startBookingJourneyUseCase: StartBookingJourneyUseCase,
) : BaseViewModel() {

    private val _navigationLiveData = factory.create<Event<Navigation>>()
    val navigationLiveData: LiveData<Event<Navigation>> = _navigationLiveData

    /**
     * Tracking-label stream, created as a single-live event; in this class it only receives the
     * booking-started label.
     */
    private val _iterateLiveData = factory.createSingleLiveEvent<String>()
    val iterateLiveData: LiveData<String> = _iterateLiveData

    private val _makePayment = factory.create<Event<String>>()

    private val _contactPolicyHolder = factory.create<Event<Unit>>()

    val makePayment: LiveData<Event<String>> = _makePayment
    val contactPolicyHolder: LiveData<Event<Unit>> = _contactPolicyHolder

    /**
     * Only reached from checkAreBookingIsLocked for the ProfileNotComplete and None reasons, so it
     * does no lock checks of its own.
     */
    private fun bookAppointmentClicked() {
        stateLoading()
        disposables.add(
            bookAppointmentUseCase.getSingle(
                Optional.of(true),
                "myhealth"
            ).subscribe(
                {
                    stateIdle()
                    // The Navigation from the use case is wrapped in an Event before posting;
                    // postValue allows this callback to run off the main thread.
                    _navigationLiveData.postValue(Event(it))
                    _iterateLiveData.postValue("patient - booking - started booking process")
                }, {
                    stateError()
                }
            )
        )
    }

    /**
     * No stateLoading call here, so the loading state begins only once the booking call itself
     * starts.
     */
    fun checkAreBookingIsLocked() {
        disposables.add(
            startBookingJourneyUseCase.getSingle()
                .subscribe({
                    // ProfileNotComplete and None share one branch, so an incomplete profile still
                    // proceeds to booking.
                    when (it) {
                        is StartBookingJourneyUseCase.NotAbleToBookReason.MakePayment -> notifyMakePayment(it.bookingLocked)
                        is StartBookingJourneyUseCase.NotAbleToBookReason.ContactPolicyHolder -> notifyContactPolicyHolder(it.bookingLocked)
                        is StartBookingJourneyUseCase.NotAbleToBookReason.ProfileNotComplete,
                        is StartBookingJourneyUseCase.NotAbleToBookReason.None -> bookAppointmentClicked()
                    }
                }, {
                    stateError()
                })
        )
    }

    /**
     * A ContactPolicyHolder reason whose BookingLocked reports unlocked ends in stateError rather
     * than the contact prompt.
     */
    private fun notifyContactPolicyHolder(bookingLocked: BookingLocked) {
        if (bookingLocked.isBookingLocked) {
            _contactPolicyHolder.postValue(Event(Unit))
        } else {
            stateError()
        }
    }

    private fun notifyMakePayment(bookingLocked: BookingLocked) {
        // Both checks must pass before anything is posted: for example, locked with a blank URL,
        // or unlocked with a valid URL, each end in stateError.
        if (!bookingLocked.isBookingLocked ||
            bookingLocked.paymentDetailsUrl.isNullOrBlank()
        ) {
            stateError()
            return
        }

        // The URL passed on is the one validated just above.
        _makePayment.postValue(Event(bookingLocked.paymentDetailsUrl))
    }

    override fun onCleared() {
        // Disposes pending use-case calls so their callbacks no longer post into this view model
        // after it is cleared.
        disposables.clear()
        super.onCleared()
    }

}
