/*
 * Backs a screen for a past appointment. It loads the appointment, its specialist review and its
 * triage answers, downloads the review PDF, and exposes each result as LiveData for the view to
 * observe. Loading and error are two Event flags that setStateLoading, setStateIdle and
 * setStateError always change together, so each request first shows loading and then ends idle or
 * in error. Rx work is collected in the injected CompositeDisposable and released in onCleared,
 * while triage answers load in a coroutine on viewModelScope. Opening the full review needs start
 * to have stored the review model and needs diagnosticTestTypeGroups to have been set first.
 */
package com.syrolio.viewmodels.appointment

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrolio.helpers.SchedulerProvider
import com.syrolio.managers.NavigationManager
import com.syrolio.models.AppointmentInfoQuestionUiModel
import com.syrolio.models.appointment.SpecialistReviewModel
import com.syrolio.models.diagnostictests.DiagnosticTestTypeGroup
import com.syrolio.usecase.TriageAnswersUseCase
import com.syrolio.usecase.appointment.SpecialistReviewUseCase
import com.syrolio.util.CoroutineContextProvider
import com.syrolio.util.Event
import com.syrolio.views.model.SpecialistReviewUiBinding
import com.syrolio.webservice.entities.DcaAppointment
import com.syrolio.webservice.repository.AppointmentsRepository
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class AppointmentDetailsPastViewModel @Inject constructor(
    private val specialistReviewUseCase: SpecialistReviewUseCase,
    private val appointmentsRepo: AppointmentsRepository,
    private val schedulerProvider: SchedulerProvider,
    private val disposables: CompositeDisposable,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val triageAnswersUseCase: TriageAnswersUseCase
) : ViewModel() {

    private val TAG = "ApptDetailsPastVM"

    /**
     * Assigned only in start's success callback, so until that fetch succeeds
     * onExpandSpecialistReviewClicked cannot navigate.
     */
    private var specialistModel: SpecialistReviewModel? = null
    var diagnosticTestTypeGroups: List<DiagnosticTestTypeGroup>? = null
    private val _specialistReviewLiveData = MutableLiveData<SpecialistReviewUiBinding>()
    val specialistReviewLiveData: LiveData<SpecialistReviewUiBinding> = _specialistReviewLiveData

    private val _isLoading = MutableLiveData<Event<Boolean>>()
    val isLoading: LiveData<Event<Boolean>>
        get() = _isLoading

    private val _isError = MutableLiveData<Event<Boolean>>()
    val isError: LiveData<Event<Boolean>>
        get() = _isError

    private val _saveFilePermissionRequested = MutableLiveData<Event<Boolean>>()
    val saveFilePermissionRequested: LiveData<Event<Boolean>> = _saveFilePermissionRequested

    private val _pdfDownloaded = MutableLiveData<Event<File>>()
    val pdfDownloaded: LiveData<Event<File>>
        get() = _pdfDownloaded

    private val _dcaAppointment = MutableLiveData<DcaAppointment>()
    val dcaAppointment: LiveData<DcaAppointment>
        get() = _dcaAppointment

    private val _triageAnswers = MutableLiveData<Event<List<AppointmentInfoQuestionUiModel>>>()
    val triageAnswers = _triageAnswers

    /**
     * Catches any exception thrown inside getTriageQuestions' coroutine and switches to the error
     * state, so the loading flag does not stay on.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        setStateError()
    }

    /**
     * A missing model makes the inner let yield null, which also reaches the elvis, so a missing
     * model or missing groups both end in setStateError.
     */
    fun onExpandSpecialistReviewClicked(clicked: View) {
        // Both the test groups and the review must be loaded before navigating
        diagnosticTestTypeGroups?.let { groups ->
            specialistModel?.let { model ->
                NavigationManager.openSpecialistReviewActivity(
                    clicked.context, model, groups
                )
            }
        } ?: setStateError()
    }

    internal fun setStateError() {
        // postValue lets these state setters be called from the IO coroutine as well as from the
        // main thread.
        _isError.postValue(Event(true))
        _isLoading.postValue(Event(false))
    }

    internal fun setStateIdle() {
        _isError.postValue(Event(false))
        _isLoading.postValue(Event(false))
    }

    private fun setStateLoading() {
        _isError.postValue(Event(false))
        _isLoading.postValue(Event(true))
    }

    fun fetchAppointment(appointmentId: String) {
        setStateLoading()
        disposables.add(
            appointmentsRepo.getAppointmentById(appointmentId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    setStateIdle()
                    // Setting value directly relies on observeOn delivering this callback on the
                    // UI scheduler.
                    _dcaAppointment.value = it
                }, {
                    setStateError()
                })
        )
    }

    fun getTriageQuestions(triageQuestionsId: String?) {
        // A null id does nothing at all and leaves the loading and error flags as they were.
        if (triageQuestionsId != null) {
            setStateLoading()
            viewModelScope.launch(coroutineContextProvider.IO + exceptionHandler) {
                // postValue is used because this runs on the IO context, and setStateIdle is
                // reached only if execute returns without throwing.
                _triageAnswers.postValue(Event(triageAnswersUseCase.execute(triageQuestionsId)))
                setStateIdle()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes the current subscriptions but, unlike dispose, leaves the container able
        // to accept new ones.
        disposables.clear()
        specialistReviewUseCase.clear()
    }

    fun onDownloadPdfFileApproved(appointmentId: String) {
        setStateLoading()
        disposables.add(
            specialistReviewUseCase.downloadPdf(appointmentId)
                .subscribe({ file ->
                    _pdfDownloaded.value = Event(file)
                    setStateIdle()
                }, {
                    setStateError()
                })
        )
    }

    fun onDownloadPdfFileRequested() {
        // Only raises a permission request, and the download itself happens in
        // onDownloadPdfFileApproved, which this method does not call.
        _saveFilePermissionRequested.value = Event(true)
    }

    fun start(appointmentId: String) {
        setStateLoading()
        disposables.add(
            specialistReviewUseCase.fetchSpecialistReview(appointmentId)
                .subscribe({ model ->
                    specialistModel = model
                    // The two listeners send the binding's clicks back to this view model's expand
                    // and download-request handlers.
                    _specialistReviewLiveData.value =
                        SpecialistReviewUiBinding.mapFromSpecialistReviewModel(
                            model,
                            View.OnClickListener { onExpandSpecialistReviewClicked(it) },
                            View.OnClickListener { onDownloadPdfFileRequested() })

                    setStateIdle()
                }, {
                    // Unlike the other requests, a failed review fetch ends idle rather than in
                    // error, so no error is signalled for it.
                    setStateIdle()
                })
        )
    }

}
