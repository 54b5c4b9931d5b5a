/*
 * Supports the booking patient-selection screen. When the view model is created it loads the
 * current user's bookable patients, maps them to UI bindings and posts them wrapped in Event,
 * setting the inherited loading, idle and error states as it goes. A continue click posts the
 * chosen patient and then logs analytics. A separate payment check runs on the IO context and
 * posts the repository's payment details. Patient-load failures are caught inline, while
 * payment-check failures fall through to a coroutine exception handler.
 */
package com.syrolio.features.booking.patientselection.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syrolio.base.BaseViewModel
import com.syrolio.features.booking.data.BookAppointmentAnalyticsManager
import com.syrolio.features.booking.patientselection.data.BookablePatientsRepo
import com.syrolio.features.booking.patientselection.data.PaymentDetails
import com.syrolio.features.booking.patientselection.ui.adapters.PatientSelectionAdapter
import com.syrolio.features.booking.patientselection.ui.model.BookablePatientUiMapper
import com.syrolio.features.booking.patientselection.ui.model.PatientSelectionUiBinding
import com.syrolio.managers.UserManager
import com.syrolio.util.CoroutineContextProvider
import com.syrolio.util.Event
import com.syrolio.util.annotations.ExcludeFromJacocoGeneratedReport
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

@ExcludeFromJacocoGeneratedReport
class PatientSelectionViewModel @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val repository: BookablePatientsRepo,
    private val mapper: BookablePatientUiMapper,
    private val userManager: UserManager,
    private val analyticsService: BookAppointmentAnalyticsManager
) : BaseViewModel() {


    private val _bookablePatientsLiveData = MutableLiveData<Event<List<PatientSelectionUiBinding>>>()
    private val _patientSelectedLiveData = MutableLiveData<Event<PatientSelectionUiBinding>>()
    /**
     * Despite its name, this holds the repository's PaymentDetails rather than a boolean.
     */
    private val _isPaymentRequired = MutableLiveData<Event<PaymentDetails>>()

    val patientSelectedLiveData: LiveData<Event<PatientSelectionUiBinding>> = _patientSelectedLiveData
    /**
     * Shares its name with the check method below; the two are told apart only by the patientId
     * parameter.
     */
    fun isPaymentRequired(): LiveData<Event<PaymentDetails>> = _isPaymentRequired

    /**
     * The backing LiveData fields are declared above this block, so they already exist when the
     * load starts.
     */
    init {
        refreshBookablePatients()
    }

    val bookablePatientsLiveData: LiveData<Event<List<PatientSelectionUiBinding>>> = _bookablePatientsLiveData

    /**
     * With nothing selected, it flags the error and returns null; for 5 items it redraws positions
     * 1 to 3 (start 1, count 5 - 2).
     */
    private fun getPatientFromAdapter(adapter: PatientSelectionAdapter): PatientSelectionUiBinding? {
        val selectedPatient = adapter.getCurrentlySelectedItem()
        if (selectedPatient == null) {
            adapter.errorSelectingPatients()
            // Manually triggering a list refresh to show the error UI
            adapter.notifyItemRangeChanged(1, adapter.itemCount - 2) // Skip the first and last items
        }
        return selectedPatient
    }

    /**
     * The selection event is posted before the analytics call.
     */
    fun continueClicked(selectedPatient: PatientSelectionUiBinding) {
        _patientSelectedLiveData.postValue(Event(selectedPatient))
        analyticsService.patientSelectionContinueClicked(
            patientId = selectedPatient.patientId,
            isBookingAllowed = selectedPatient.isBookingAllowed,
            isUnder18 = selectedPatient.isUnder18
        )
    }

    fun refreshBookablePatients() {
        stateLoading()
        viewModelScope.launch {
            try {
                // A null user id is converted with orEmpty, so the repository is still called.
                val bookablePatients = repository.getBookablePatients(userManager.getCurrentUserId().orEmpty())
                val bookablePatientsUiModels = bookablePatients.map { mapper.fromBookablePatient(it ) }

                withContext(coroutineContextProvider.main) {
                    stateIdle()
                    _bookablePatientsLiveData.postValue(Event(bookablePatientsUiModels))
                }

            } catch (ex: Exception) {
                // Any Exception lands here, so the list LiveData keeps whatever value it last
                // posted.
                withContext(coroutineContextProvider.main) {
                    stateError()
                }
            }
        }
    }

    /**
     * Catches throwables that escape the payment-check coroutine. It is declared after init, and
     * only the payment check uses it.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            print(exception.message)
            stateError()
        }
    }

    fun isPaymentRequired(patientId :String){
        stateLoading()
        // postValue is used because this runs on the IO context. If the repository throws,
        // stateIdle is skipped and the handler sets the error state instead.
        viewModelScope.launch(coroutineContextProvider.IO + exceptionHandler) {
            val result = repository.isPaymentRequired(patientId)
                _isPaymentRequired.postValue(Event(result))
                withContext(coroutineContextProvider.main) {
                    stateIdle()
                }
        }
    }

}
