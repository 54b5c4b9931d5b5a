package com.syrolio.features.booking.appointmentconfirmation.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syrolio.base.BaseViewModel
import com.syrolio.helpers.SchedulerProvider
import com.syrolio.util.Event
import com.syrolio.webservice.entities.DcaAppointment
import com.syrolio.webservice.entities.DcaUpload
import com.syrolio.webservice.repository.AppointmentsRepository
import io.reactivex.disposables.CompositeDisposable
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * [ViewModel] class that holds data for the appointment confirmation page.
 */
class AppointmentConfirmationViewModel @Inject constructor(
    private val appointmentsRepo: AppointmentsRepository,
    private val schedulerProvider: SchedulerProvider,
    private val compositeDisposable: CompositeDisposable
) : BaseViewModel() {

    private val _uploadsData = MutableLiveData<Event<List<DcaUpload>>>()
    val uploadsData: LiveData<Event<List<DcaUpload>>> get() = _uploadsData

    private val _allowReschedule = MutableLiveData<DcaAppointment>()
    val allowReschedule: LiveData<DcaAppointment> get() = _allowReschedule

    /**
     * Checks time remaining before appointment start time and reschedule time.
     */
    private fun checkRequestedRescheduleTime(dcaAppointment: DcaAppointment) {
        // Start is read as device-local time to the minute. parse(String, ParsePosition) reads only
        // a matching prefix, so trailing seconds or an offset are ignored. A null result posts nothing.
        val apptStartDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH).parse(dcaAppointment.start, ParsePosition(0))
        val currentDate = Date()
        apptStartDate?.let {
            // Integer division truncates to whole minutes. For example, 2 h 30 s ahead gives
            // 7,230,000 / 1000 / 60 = 120, so rescheduling is refused. Past starts give negative
            // values and are refused too.
            val difMins = ((apptStartDate.time - currentDate.time) / MILLISECONDS_IN_SECOND / SECONDS_IN_MINUTE)
            if (difMins <= TWO_HOURS) {
                // Null signals that rescheduling is not allowed, so observers must handle a null
                // value.
                _allowReschedule.postValue(null)
            } else {
                _allowReschedule.postValue(dcaAppointment)
            }
        }
    }

    /**
     * Gets details of appointment from repository.
     */
    fun fetchAppointmentDetails(appointmentId: String) {
        stateLoading()
        val subscribe = appointmentsRepo.getAppointmentDetails(appointmentId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                {
                    _uploadsData.postValue(Event(it.uploads))
                    stateIdle()
                },
                { stateError() }
            )
        // Kept in the container so onCleared cancels the request if it is still running.
        compositeDisposable.add(subscribe)
    }

    /**
     * Called when the ViewModel is about to be destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        // clear() disposes pending requests so no callback posts after the ViewModel is gone. The
        // container itself stays usable.
        compositeDisposable.clear()
    }

    /**
     * Gets details of appointment and check if requested reschedule time is allowed.
     */
    fun rescheduleAppointment(appointmentId: String) {
        stateLoading()
        val subscribe = appointmentsRepo.getAppointmentById(appointmentId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { dcaAppointment ->
                    stateIdle()
                    // The result is always posted after stateIdle, either as the appointment or as
                    // null.
                    checkRequestedRescheduleTime(dcaAppointment)
                },
                {
                    stateError()
                }
            )
        compositeDisposable.add(subscribe)
    }

    companion object {
        private const val SECONDS_IN_MINUTE = 60
        private const val MILLISECONDS_IN_SECOND = 1000
        /**
         * Value is in minutes, matching difMins.
         */
        private const val TWO_HOURS: Int = 120
    }
}
