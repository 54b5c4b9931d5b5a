/*
 * Loads the details of one appointment and exposes them as LiveData for a screen: patient name, a
 * formatted start date, a list of mapped info items, and two string resource ids. start is the
 * entry point. It resets the state to idle, then picks the specialist or the hospital fetch from
 * an integer type code. Each branch first publishes its own text resource ids and switches to
 * loading, then subscribes to the manager's fetch. On success it maps the response through the
 * mapper; on failure it switches to error. Every subscription is added to one CompositeDisposable,
 * which is cleared in onCleared.
 */
package com.syrolio.viewmodels.appointment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syrolio.R
import com.syrolio.managers.AppointmentsManagerContract
import com.syrolio.models.InfoItemModel
import com.syrolio.usecase.appointment.DiagnosticDetailsMapper
import com.syrolio.util.DateUtils
import com.syrolio.util.Event
import com.syrolio.webservice.entities.DcaAppointmentType
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class DiagnosticDetailsViewModel @Inject constructor(
    private val appointmentManager: AppointmentsManagerContract,
    private val mapper: DiagnosticDetailsMapper,
    private val disposables: CompositeDisposable
) : ViewModel() {

    private val _infoItemList = MutableLiveData<Event<List<InfoItemModel>>>()
    private val _isLoading = MutableLiveData<Event<Boolean>>()
    private val _isError = MutableLiveData<Event<Boolean>>()

    private val _patientName: MutableLiveData<CharSequence> = MutableLiveData()
    private val _appointmentDate: MutableLiveData<CharSequence> = MutableLiveData()
    /**
     * Holds a string resource id rather than text, so the view must resolve it.
     */
    private val _appointmentInfoText = MutableLiveData<Int>()
    private val _rescheduleInfoText = MutableLiveData<Int>()

    val infoItemList: LiveData<Event<List<InfoItemModel>>>
        get() = _infoItemList

    val patientName: LiveData<CharSequence>
        get() = _patientName

    val appointmentDate: LiveData<CharSequence>
        get() = _appointmentDate

    val appointmentInfoText : LiveData<Int>
        get() = _appointmentInfoText

    val rescheduleInfoText : LiveData<Int>
        get() = _rescheduleInfoText

    val isError: LiveData<Event<Boolean>>
        get() = _isError

    val isLoading: LiveData<Event<Boolean>>
        get() = _isLoading

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * The resource ids are set before the fetch starts, so the hospital texts are shown during
     * loading and also when the fetch fails.
     */
    private fun setStateHospitalAppointment(appointmentId: String) {
        _appointmentInfoText.value = R.string.diagnostics_hospital_appointment_info_text
        _rescheduleInfoText.value = R.string.diagnostics_hospital_appointment_reschedule_content
        setStateLoading()
        // The callbacks set LiveData values directly, which requires this stream to emit on the
        // main thread. On success, loading is cleared before the data is published.
        disposables.add(appointmentManager.fetchHospitalAppointmentDetails(appointmentId).subscribe({
            setStateIdle()
            val infoList = mapper.hospitalDiagnostic(it)
            _infoItemList.value = Event(infoList)
            _patientName.value = it.patient.fullName()
            _appointmentDate.value = DateUtils.convertToExtendedFormattedUtcDateString(it.start)
        }, {
            setStateError()
        }))
    }

    private fun setStateSpecialistAppointment(appointmentId: String) {
        _appointmentInfoText.value = R.string.diagnostics_specialist_appointment_info_text
        _rescheduleInfoText.value = R.string.diagnostics_specialist_appointment_reschedule_content
        setStateLoading()
        disposables.add(appointmentManager.fetchSpecialistAppointmentDetails(appointmentId).subscribe({
            setStateIdle()
            val infoList = mapper.specialistAppointment(it)
            _infoItemList.value = Event(infoList)
            _patientName.value = it.patient.fullName()
            _appointmentDate.value = DateUtils.convertToExtendedFormattedUtcDateString(it.start)
        }, {
            setStateError()
        }))
    }

    /**
     * The three state setters always write both flags, so isError and isLoading are never true at
     * the same time.
     */
    private fun setStateIdle() {
        _isError.value = Event(false)
        _isLoading.value = Event(false)
    }

    private fun setStateLoading() {
        _isError.value = Event(false)
        _isLoading.value = Event(true)
    }

    private fun setStateError() {
        _isError.value = Event(true)
        _isLoading.value = Event(false)
    }

    /**
     * type is matched against enum ordinals. For example, APPOINTMENT_TYPE_SPECIALIST.ordinal
     * selects the specialist fetch. Any other integer sets the error state without fetching
     * anything. Reordering the enum changes which integer selects which branch.
     */
    fun start(appointmentId: String, type: Int) {
        // Clears any error left from an earlier call before the new branch runs.
        setStateIdle()
        when (type) {
            DcaAppointmentType.APPOINTMENT_TYPE_SPECIALIST.ordinal -> setStateSpecialistAppointment(appointmentId)
            DcaAppointmentType.APPOINTMENT_TYPE_DIAGNOSTIC.ordinal -> setStateHospitalAppointment(appointmentId)
            else -> setStateError()
        }
    }

}
