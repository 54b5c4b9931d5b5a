/*
 * Loads what a prescription delivery confirmation screen shows, the patient's email and the
 * prescription's details, and exposes each as Event-wrapped LiveData. onInit must be called with
 * the prescription: it sets the loading state, starts a user fetch and picks a detail source by
 * consultation type. Appointments go through an Rx lookup and quick consults through a coroutine
 * on the IO context. Rx subscriptions share one CompositeDisposable, which is disposed in
 * onCleared.
 */
package com.syrolio.viewmodels.prescriptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.syrolio.base.BaseViewModel
import com.syrolio.features.quickconsult.home.data.TreatmentRequestPrescriptionUiMapper
import com.syrolio.features.quickconsult.home.ui.TreatmentRequestUseCase
import com.syrolio.managers.AppointmentsManagerContract
import com.syrolio.managers.UserManagerContract
import com.syrolio.util.CoroutineContextProvider
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.webservice.entities.DcaConsultationType
import com.syrolio.webservice.entities.DcaPrescription
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class PrescriptionsDeliveryConfirmationViewModel @Inject constructor(
    liveDataFactory: MutableLiveDataFactory,
    private val userManager: UserManagerContract,
    private val disposables: CompositeDisposable,
    private val appointmentsManager: AppointmentsManagerContract,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val treatmentRequestPrescriptionUiMapper: TreatmentRequestPrescriptionUiMapper,
    private val treatmentRequestUseCase: TreatmentRequestUseCase

) : BaseViewModel() {

    private val _showAppointmentDetailsData = liveDataFactory.create<Event<DcaPrescription>>()
    val showAppointmentDetailsData: LiveData<Event<DcaPrescription>> = _showAppointmentDetailsData

    private val _patientEmail = liveDataFactory.create<Event<String>>()
    val patientEmail: LiveData<Event<String>> = _patientEmail

    private val _showErrorMessage = liveDataFactory.create<Event<Int>>()
    val showErrorMessage: LiveData<Event<Int>> = _showErrorMessage

    /**
     * A null result from getPrescription posts no details and only returns the state to idle, so
     * the screen gets neither data nor an error event.
     */
    private fun fetchAppointmentsDetails(unfulfilledPrescription: DcaPrescription) {
        disposables.add(appointmentsManager.fetchAppointmentDetails(unfulfilledPrescription.appointmentId)
            .subscribe({
                val prescription = it.getPrescription(unfulfilledPrescription.patientFullName)
                prescription?.let { prescriptionResult ->
                    _showAppointmentDetailsData.postValue(Event(prescriptionResult))
                }

                stateIdle()
            }) {
                // On failure, the idle state is restored before the error event is posted.
                stateIdle()
                _showErrorMessage.postValue(Event(0))
            })
    }

    /**
     * The user fetch and the detail fetch run side by side and neither waits for the other, so the
     * final state depends on which one finishes last.
     */
    private fun fetchEmailAndPrescription(unfulfilledPrescription: DcaPrescription) {
        stateLoading()

        disposables.add(userManager.fetchUser()
            .subscribe({
                _patientEmail.postValue(Event(it.email))
            }) {
                stateError()
            })

        // Consultation types other than these two get the same idle state and Event(0) error that
        // a null prescription gets in onInit.
        when(unfulfilledPrescription.consultationType) {
            DcaConsultationType.APPOINTMENT -> fetchAppointmentsDetails(unfulfilledPrescription)
            DcaConsultationType.QUICK_CONSULT -> fetchPrescriptionDetails(unfulfilledPrescription)
            else -> {
                stateIdle()
                _showErrorMessage.postValue(Event(0))
            }
        }
    }

    /**
     * Catches any exception thrown in fetchPrescriptionDetails and sets only the error state; no
     * showErrorMessage event is posted.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        stateError()
    }

    private fun fetchPrescriptionDetails(unfulfilledPrescription: DcaPrescription) {
        // The body runs on the IO context, so results reach LiveData through postValue rather than
        // setValue.
        viewModelScope.launch(coroutineContextProvider.io + exceptionHandler) {
            val treatmentRequest = treatmentRequestUseCase.getTreatmentRequest(unfulfilledPrescription.treatmentRequestReferenceNumber)
            val availablePrescription = treatmentRequestPrescriptionUiMapper.fromTreatmentRequestToDcaPrescription(treatmentRequest)
            stateIdle()
            _showAppointmentDetailsData.postValue(Event(availablePrescription))
        }
    }
    override fun onCleared() {
        // Disposing the subscriptions stops Rx callbacks after the ViewModel is cleared;
        // viewModelScope cancels its coroutines by itself.
        disposables.dispose()
        super.onCleared()
    }

    /**
     * A null prescription skips every fetch and posts the error event right away.
     */
    fun onInit(prescription: DcaPrescription?) {
        prescription?.let {
            fetchEmailAndPrescription(it)
        } ?: run {
            stateIdle()
            _showErrorMessage.postValue(Event(0))
        }
    }
}
