/*
 * Backs the treatment request details screen. onInit fetches the request on the io context, sends
 * it to one of two LiveData pairs (closed-or-completed or new-or-in-progress), each with an
 * outcome message, and then posts the prescription binding when one exists. Both PDF buttons share
 * openPdf. Booking a GP appointment uses an Rx Single that stays in disposables until onCleared,
 * and both coroutine paths share exceptionHandler.
 */
package com.syrolio.features.quickconsult.home.ui.details

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syrolio.R
import com.syrolio.base.BaseViewModel
import com.syrolio.features.quickconsult.home.data.QuickConsultPdfRepository
import com.syrolio.features.quickconsult.home.data.TreatmentRequestDetails
import com.syrolio.features.quickconsult.home.data.TreatmentRequestPrescriptionUiMapper
import com.syrolio.features.quickconsult.home.ui.OnButtonWithEventTapped
import com.syrolio.features.quickconsult.home.ui.TreatmentRequestPrescriptionUiBinding
import com.syrolio.features.quickconsult.home.ui.TreatmentRequestUseCase
import com.syrolio.features.quickconsult.pathways.ui.usecase.OnBookAppointmentSelected
import com.syrolio.helpers.CrashReportService
import com.syrolio.managers.NavigationManager
import com.syrolio.managers.navigation.Navigation
import com.syrolio.usecase.appointment.BookAppointmentUseCase
import com.syrolio.util.CoroutineContextProvider
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.util.Optional
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuickConsultPrescriptionDetailsViewModel @Inject constructor(
    liveDataFactory: MutableLiveDataFactory,
    private val treatmentRequestUseCase: TreatmentRequestUseCase,
    private val prescriptionUiMapper: TreatmentRequestPrescriptionUiMapper,
    private val pdfRepository: QuickConsultPdfRepository,
    private val bookAppointmentUseCase: BookAppointmentUseCase,
    private val onBookAppointmentSelected: OnBookAppointmentSelected,
    private val onButtonWithEventTapped: OnButtonWithEventTapped,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val disposables: CompositeDisposable,
    private val crashReporter: CrashReportService,
) : BaseViewModel() {

    /**
     * Only one of the two request LiveData gets a value per load, so the screen can lay out the
     * closed and open variants from separate observers.
     */
    private val _closedOrCompleted: MutableLiveData<TreatmentRequestDetails> = liveDataFactory.create()
    val closedOrCompletedTreatmentRequest: LiveData<TreatmentRequestDetails> = _closedOrCompleted

    private val _newOrInProgress: MutableLiveData<TreatmentRequestDetails> = liveDataFactory.create()
    val newOrInProgressTreatmentRequest: LiveData<TreatmentRequestDetails> = _newOrInProgress

    /**
     * Can carry null: a closed request with a prescription posts no message text.
     */
    private val _closedOrCompletedOutcomeMessage: MutableLiveData<Int?> = liveDataFactory.create()
    val closedOrCompletedOutcomeMessage: LiveData<Int?> = _closedOrCompletedOutcomeMessage

    private val _newOrInProgressOutcomeMessage: MutableLiveData<Int?> = liveDataFactory.create()
    val newOrInProgressOutcomeMessage: LiveData<Int?> = _newOrInProgressOutcomeMessage

    private val _prescriptionAvailable: MutableLiveData<TreatmentRequestPrescriptionUiBinding> = liveDataFactory.create()
    val prescriptionAvailable: LiveData<TreatmentRequestPrescriptionUiBinding> = _prescriptionAvailable

    private val _navigation: MutableLiveData<Event<Navigation>> = liveDataFactory.create()
    val navigation: LiveData<Event<Navigation>> = _navigation

    /**
     * Shared by onInit and openPdf. Any failure sets the error state and is reported, and that
     * launch never reaches stateIdle.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        stateError()
        crashReporter.reportAndLogCaughtException("$TAG: treatment request error", throwable)
    }

    fun onInit(treatmentRequestId: String) {
        stateLoading()
        viewModelScope.launch(coroutineContextProvider.io + exceptionHandler) {
            // The status decides which LiveData pair is posted, and closed is passed along so
            // outcomeMessage can tell the two apart.
            val request = treatmentRequestUseCase.getTreatmentRequestById(treatmentRequestId)
            if (request.status.isClosedOrCompleted) {
                _closedOrCompleted.postValue(request)
                _closedOrCompletedOutcomeMessage.postValue(outcomeMessage(request, closed = true))
            } else {
                _newOrInProgress.postValue(request)
                _newOrInProgressOutcomeMessage.postValue(outcomeMessage(request, closed = false))
            }
            // Runs in both branches. When the request has no prescription, nothing is posted and
            // prescriptionAvailable stays without a value.
            prescriptionUiMapper.toUiBinding(request)?.let { _prescriptionAvailable.postValue(it) }
            stateIdle()
        }
    }

    /**
     * A closed request with a prescription needs no message: the prescription speaks for it.
     */
    @StringRes
    private fun outcomeMessage(request: TreatmentRequestDetails, closed: Boolean): Int? = when {
        // Worked cases: an open request gives the in-progress text, a closed one without a
        // prescription gives the completed text, and a closed one with a prescription gives null.
        // The open case never looks at the prescription.
        !closed -> R.string.quick_consult_outcome_in_progress
        request.prescription == null -> R.string.quick_consult_outcome_completed
        else -> null
    }

    fun onDownloadEPrescriptionPdfButtonClicked(treatmentRequestId: String, context: Context) {
        openPdf(context) { pdfRepository.getPrescriptionPdf(treatmentRequestId, it) }
    }

    fun onDownloadQuickConsultNotesClicked(treatmentRequestId: String, context: Context) {
        openPdf(context) { pdfRepository.getNotesPdf(treatmentRequestId, it) }
    }

    /**
     * The download lambda receives the cache directory and returns the file it wrote there.
     * Loading is set before the launch and cleared only on success, after switching to the main
     * context, where the open-with-or-save dialog is shown.
     */
    private fun openPdf(context: Context, download: suspend (File) -> File) {
        stateLoading()
        viewModelScope.launch(coroutineContextProvider.io + exceptionHandler) {
            val file = download(context.cacheDir)
            withContext(coroutineContextProvider.main) {
                stateIdle()
                NavigationManager.openOpenWithOrSaveToDialog(context, file)
            }
        }
    }

    fun onContactOurPatientExperienceTeamLinkClicked() {
        onButtonWithEventTapped.execute("patient - qc - contacted patient experience team")
    }

    fun onBookAVideoGpAppointmentLinkClicked() {
        // Logs the booking start with STARTED_FROM_TAG, then asks BookAppointmentUseCase for a
        // Navigation. Success clears loading and posts the Navigation as an Event, while failure
        // sets the error state and reports it.
        onBookAppointmentSelected.execute(STARTED_FROM_TAG)
        stateLoading()
        disposables.add(
            bookAppointmentUseCase.getSingle(Optional.of(false)).subscribe({
                stateIdle()
                _navigation.postValue(Event(it))
            }, {
                stateError()
                crashReporter.reportAndLogCaughtException("$TAG: unable to book appointment", it)
            })
        )
    }

    fun onBackPressed() {
        onButtonWithEventTapped.execute("patient - qc - left treatment request")
    }

    override fun onCleared() {
        // Disposes the booking subscriptions so that their callbacks stop once the view model is
        // gone.
        disposables.clear()
        super.onCleared()
    }

    companion object {
        const val TAG = "QuickConsultPrescriptionDetailsViewModel"
        const val STARTED_FROM_TAG = "qc treatment request"
    }
}
