/*
 * Starts or abandons a prescription's fulfillment through the repository on the IO context and
 * reports each outcome to observers as a one-shot Event in LiveData. Each public call first sets
 * the loading state, then posts its event and returns to idle once the repository answers. If the
 * repository throws, the shared exception handler sets the error state instead. loginManager is
 * field-injected, so it must be set before getDependentFullName is called.
 */
package com.syrolio.viewmodels.prescriptions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syrolio.base.BaseViewModel
import com.syrolio.fragments.prescriptions.data.schema.PrescriptionId
import com.syrolio.fragments.prescriptions.ui.PrescriptionsApiRepository
import com.syrolio.managers.LoginManager
import com.syrolio.util.CoroutineContextProvider
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.webservice.entities.DcaAppointmentDetails
import com.syrolio.webservice.entities.DcaPrescription
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class PrescriptionsViewModel @Inject constructor(
    factory: MutableLiveDataFactory,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val prescriptionsRepository: PrescriptionsApiRepository
) : BaseViewModel() {

    var appointmentDetails: DcaAppointmentDetails? = null

    @Inject
    lateinit var loginManager: LoginManager

    private val _startCollectingPrescriptionEvent = factory.create<Event<DcaPrescription>>()
    val startCollectingPrescriptionEvent: MutableLiveData<Event<DcaPrescription>>
        get() = _startCollectingPrescriptionEvent

    private val _errorCollectingPrescriptionEvent = factory.create<Event<String>>()
    val errorCollectingPrescriptionEvent: MutableLiveData<Event<String>>
        get() = _errorCollectingPrescriptionEvent

    private val _abandonCollectingPrescriptionEvent = factory.create<Event<Unit>>()
    val abandonCollectingPrescriptionEvent: MutableLiveData<Event<Unit>>
        get() = _abandonCollectingPrescriptionEvent

    /**
     * Shared by both launches: any exception ends in stateError, so the event post and stateIdle
     * after the failing call are skipped.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.message
        stateError()
    }

    private fun isPrescriptionForDependent(prescription: DcaPrescription) : Boolean {
        // A prescription counts as a dependent's when its patient differs from the logged-in user.
        // For example, patientId 7 with loggedInUserId 7 gives false, so getDependentFullName
        // returns null.
        return prescription.patientId != loginManager.loggedInUserId
    }

    fun getDependentFullName(prescription: DcaPrescription): String? {
        return if (isPrescriptionForDependent(prescription)) {
            prescription.patientFullName
        } else {
            null
        }
    }

    fun leavePrescriptionFulfillment(
            prescriptionId: PrescriptionId
    ) {
        stateLoading()

        // postValue rather than setValue is used because this block runs on the IO context, not
        // the main thread.
        viewModelScope.launch(coroutineContextProvider.IO + exceptionHandler) {
            prescriptionsRepository.leavePrescriptionFulfillment(prescriptionId)
            _abandonCollectingPrescriptionEvent.postValue(Event(Unit))
            stateIdle()
        }
    }

    fun startPrescriptionFulfillment(prescription: DcaPrescription) {
        stateLoading()

        viewModelScope.launch(coroutineContextProvider.IO + exceptionHandler) {
            val prescriptionFulfillmentProgress = prescriptionsRepository.startPrescriptionFulfillment(
                PrescriptionId(prescription.prescriptionId)
            )
            // If no fulfillment is in progress, the caller may start collecting. Otherwise someone
            // else is fulfilling it and the error event carries their name. When that name is
            // null, nothing is posted and the state only goes back to idle.
            if (!prescriptionFulfillmentProgress.isPrescriptionFulfillmentInProgress) {
                _startCollectingPrescriptionEvent.postValue(Event(prescription))
            } else prescriptionFulfillmentProgress.currentFulfillerFullName?.let {
                _errorCollectingPrescriptionEvent.postValue(Event(it))
            }
            // As in leavePrescriptionFulfillment: idle once the call has answered, and only then.
            stateIdle()
        }
    }

}
