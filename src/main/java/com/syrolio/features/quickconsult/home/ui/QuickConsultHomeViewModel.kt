/*
 * Drives the quick consult home screen: onInit loads the patient's past requests, and the click
 * handlers log an analytics event where they have one and then post a navigation. Results and
 * navigation reach the screen only through LiveData posted with postValue, so the screen must
 * observe navigationLiveData, treatmentRequestLiveData and showTreatmentRequests. Loading, idle
 * and error states come from BaseViewModel.
 */
package com.syrolio.features.quickconsult.home.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.syrolio.R
import com.syrolio.base.BaseViewModel
import com.syrolio.features.quickconsult.home.data.TreatmentRequest
import com.syrolio.features.quickconsult.pathways.ui.PathwayUiBinding
import com.syrolio.helpers.CrashReportService
import com.syrolio.util.CoroutineContextProvider
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class QuickConsultHomeViewModel @Inject constructor(
    liveDataFactory: MutableLiveDataFactory,
    private val treatmentRequestUseCase: TreatmentRequestUseCase,
    private val onButtonWithEventTapped: OnButtonWithEventTapped,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val crashReporter: CrashReportService,
) : BaseViewModel() {

    private val _navigation: MutableLiveData<Event<NavDirections>> = liveDataFactory.create()
    val navigationLiveData: LiveData<Event<NavDirections>> = _navigation

    private val _treatmentRequests: MutableLiveData<List<TreatmentRequest>> = liveDataFactory.create()
    val treatmentRequestLiveData: LiveData<List<TreatmentRequest>> = _treatmentRequests

    /**
     * False both for an empty list and after a failed load, so the list is hidden in either case.
     */
    private val _showTreatmentRequests: MutableLiveData<Boolean> = liveDataFactory.create()
    val showTreatmentRequests: LiveData<Boolean> = _showTreatmentRequests

    /**
     * Runs when onInit's coroutine throws. It sets the error state instead of idle, hides the list
     * and reports the failure under this class's tag. treatmentRequestLiveData keeps whatever it
     * held before.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        stateError()
        _showTreatmentRequests.postValue(false)
        crashReporter.reportAndLogCaughtException("$TAG: get treatment requests error", throwable)
    }

    fun onInit() {
        stateLoading()
        // Runs on the io context, so results go out with postValue, which is allowed off the main
        // thread. The list arrives newest first from TreatmentRequestUseCase.
        viewModelScope.launch(coroutineContextProvider.io + exceptionHandler) {
            val requests = treatmentRequestUseCase.getTreatmentRequests()
            _treatmentRequests.postValue(requests)
            _showTreatmentRequests.postValue(requests.isNotEmpty())
            stateIdle()
        }
    }

    fun onNewToQuickConsultClicked() {
        onButtonWithEventTapped.execute("patient - qc - opened new to quick consult")
        navigate(R.id.quickConsultOverlaysFragment)
    }

    /**
     * Opens the selector at its root, where it lists every category.
     */
    fun onSeeConditionsClicked() {
        onButtonWithEventTapped.execute("patient - qc - opened conditions")
        navigate(
            R.id.quickConsultPathwaySelectorFragment,
            bundleOf("availablePathways" to PathwayUiBinding("", "", "", "", null, emptyList()))
        )
    }

    fun onHowItWorksClicked() {
        onButtonWithEventTapped.execute("patient - qc - opened how it works")
        navigate(R.id.quickConsultHowItWorksFragment)
    }

    fun onInfoButtonClicked() {
        navigate(R.id.quickConsultResponseTimeFragment)
    }

    fun onPastQuickConsultClick(treatmentRequest: TreatmentRequest) {
        // The id goes under "request_id", the key that
        // QuickConsultPrescriptionDetailsFragmentArgs.fromBundle requires; without it, that
        // screen's argument parsing throws.
        navigate(R.id.quickConsultPrescriptionDetailsFragment, bundleOf("request_id" to treatmentRequest.id))
    }

    fun onBackPressed() {
        onButtonWithEventTapped.execute("patient - qc - left quick consult")
    }

    /**
     * Wraps the destination id and arguments in an anonymous NavDirections, so actionId here holds
     * a destination id. args defaults to an empty Bundle for screens that take no arguments.
     */
    private fun navigate(destinationId: Int, args: Bundle = Bundle()) {
        _navigation.postValue(Event(object : NavDirections {
            override val actionId: Int = destinationId
            override val arguments: Bundle = args
        }))
    }

    companion object {
        const val TAG = "QuickConsultHomeViewModel"
    }
}
