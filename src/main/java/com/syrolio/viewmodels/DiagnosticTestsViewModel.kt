/*
 * Turns a tapped diagnostic test document into screen state: each tap first sends an analytics
 * event, then branches on the document type to expose a PDF URL directly, request an image link,
 * or load HL7 data and map it for display. Outcomes reach the screen through LiveData, with
 * loading, success and error states wrapped in Result on the shared result stream.
 * diagnosticTestTypeGroups must be assigned before any tap, because the analytics step always
 * reads it. Every request subscription is held in one CompositeDisposable, which is cleared when
 * the view model is cleared.
 */
package com.syrolio.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syrolio.amplitude.DiagnosticTestsServiceEventBuilder
import com.syrolio.analytics.amplitude.AmplitudeManager
import com.syrolio.base.BaseViewModel
import com.syrolio.extension.hasItems
import com.syrolio.extension.mapToHl7DataUiBinding
import com.syrolio.helpers.SchedulerProvider
import com.syrolio.models.Hl7Data
import com.syrolio.models.Hl7DataUiBinding
import com.syrolio.models.diagnostictests.DiagnosticTestDocument
import com.syrolio.models.diagnostictests.DiagnosticTestTypeGroup
import com.syrolio.presentation.result.Error
import com.syrolio.presentation.result.Result
import com.syrolio.presentation.result.Status
import com.syrolio.usecase.GetDiagnosticTestsDataUseCase
import com.syrolio.util.Event
import com.syrolio.util.Optional
import com.syrolio.util.SingleLiveEvent
import com.syrolio.util.enums.DiagnosticTestDocumentType
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class DiagnosticTestsViewModel @Inject constructor(
        private val getDiagnosticTestsDataUseCase: GetDiagnosticTestsDataUseCase,
        private val disposable: CompositeDisposable,
        private val schedulerProvider: SchedulerProvider,
        private val amplitudeManager: AmplitudeManager,
        private val diagnosticTestsEventBuilder: DiagnosticTestsServiceEventBuilder
) : BaseViewModel() {

    companion object {
        private const val TAG = "DiagnosticTestsVM"
    }

    lateinit var hl7FragmentTitle: String
    /**
     * Reading this before it is assigned throws, so it must be set before onButtonClicked; the
     * opened-results event searches it for the group holding the tapped document.
     */
    lateinit var diagnosticTestTypeGroups: List<DiagnosticTestTypeGroup>
    /**
     * Picks the prefix of both analytics event names: medical history when true, post appointment
     * otherwise.
     */
    var fromMedicalHistory = false

    val pdfUrl: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    private val _result: MutableLiveData<Result<Hl7DataUiBinding>> by lazy {
        MutableLiveData<Result<Hl7DataUiBinding>>()
    }

    val result: LiveData<Result<Hl7DataUiBinding>> = _result

    private val _imageLinkResult: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val imageLinkResult: LiveData<String> = _imageLinkResult

    private val _showImageLinkErrorDialog: MutableLiveData<Event<Unit>> by lazy {
        MutableLiveData<Event<Unit>>()
    }

    val showImageLinkErrorDialog: LiveData<Event<Unit>> = _showImageLinkErrorDialog

    /**
     * Assigned only after HL7 data with items has been mapped, so reading it before a successful
     * HL7 load throws.
     */
    lateinit var hl7DataUiBinding: Hl7DataUiBinding

    private val _iterateOpenedTestResultsLiveData = SingleLiveEvent<String>()

    val iterateOpenedTestResultsLiveData: LiveData<String> = _iterateOpenedTestResultsLiveData

    private val _iterateLinkErrorLiveData = SingleLiveEvent<String>()

    val iterateLinkErrorLiveData: LiveData<String> = _iterateLinkErrorLiveData

    internal fun onButtonClicked(document: DiagnosticTestDocument) {
        processDocument(document)
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing drops pending HL7 and image-link requests so their callbacks no longer write to
        // LiveData once the view model is gone.
        disposable.clear()
    }

    private fun getHl7Data(url: String) {
        // LOADING is pushed on subscription, and any failure is reported as NO_HL7_ITEMS, the same
        // error an empty payload produces in updateResult.
        disposable.add(getDiagnosticTestsDataUseCase.getHl7Data(Optional(url))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe({ _result.value = Result(Status.LOADING) })
                .subscribe({ this.updateResult(it) }, { _result.value = Result(Status.ERROR, error = Error.NO_HL7_ITEMS) }))
    }

    private fun getImageLink(url: String) {
        // No subscribeOn is applied here, unlike the HL7 path, so upstream work runs where
        // subscribe is called unless the use case sets its own scheduler; the loading state goes
        // to the shared result stream, not to the image link stream.
        disposable.add(getDiagnosticTestsDataUseCase.getImageLink(url)
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { _result.value = Result(Status.LOADING) }
                .subscribe({ _imageLinkResult.value = it }, {
                    stateError()
                    _showImageLinkErrorDialog.value = Event(Unit)
                    sendCimarLinkClickedErrorEvent()
                }))
    }

    private fun processDocument(document: DiagnosticTestDocument) {
        // The event is sent before branching, so taps on unsupported types are logged as well.
        sendCimarLinkClickedEvent(document)
        when (document.type) {
            DiagnosticTestDocumentType.PDF -> pdfUrl.value = document.url
            DiagnosticTestDocumentType.IMAGE -> getImageLink(document.url)
            DiagnosticTestDocumentType.HL7 -> getHl7Data(document.url)
            else -> processDocumentNotSupported(document)
        }
    }

    /**
     * Handles a document whose type is not supported.
     */
    private fun processDocumentNotSupported(document: DiagnosticTestDocument) {
        _result.value = Result(Status.ERROR, error = Error.GENERAL_ERROR)
    }

    private fun sendCimarLinkClickedErrorEvent() {
        // For example, with fromMedicalHistory true the name becomes "patient - medical history -
        // errored cimar scan".
        val prefix = if (fromMedicalHistory) "patient - medical history" else "patient - post appointment"
        val eventName = "$prefix - errored cimar scan"
        amplitudeManager.sendEventToAmplitude(diagnosticTestsEventBuilder.eventName(eventName).build())
        _iterateLinkErrorLiveData.postValue(eventName)
    }

    private fun sendCimarLinkClickedEvent(document: DiagnosticTestDocument) {
        val prefix = if (fromMedicalHistory) "patient - medical history" else "patient - post appointment"
        val eventName = "$prefix - opened test results"

        // The first group with any subgroup whose documents contain this one, compared by equals,
        // supplies the test type name; with no match an empty name is sent.
        val group = diagnosticTestTypeGroups.firstOrNull {
            it.diagnosticTestTypeSubgroups.any { it.documents.contains(document) }
        }

        amplitudeManager.sendEventToAmplitude(
                diagnosticTestsEventBuilder.eventName(eventName)
                        .openedTestResults(document.type, group?.testTypeName ?: "")
                        .build()
        )
        _iterateOpenedTestResultsLiveData.postValue(eventName)
    }

    private fun updateResult(hl7Data: Hl7Data) {
        // An HL7 payload without items is reported as an error rather than as a success with
        // nothing to show.
        if (hl7Data.hasItems()) {
            hl7DataUiBinding = hl7Data.mapToHl7DataUiBinding()
            _result.value = Result(Status.SUCCESS, hl7DataUiBinding)
        } else {
            _result.value = Result(Status.ERROR, error = Error.NO_HL7_ITEMS)
        }
    }
}
