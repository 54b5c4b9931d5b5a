/*
 * Drives a quick consult pathway overview screen. init loads a pathway by id on the io context and
 * posts it to pathwayLiveData, moving the screen state from loading to idle, or to error through
 * the exception handler. Booking reports the selection, then subscribes to a single whose
 * navigation target is posted wrapped in an Event. That subscription is held in disposables until
 * onCleared clears it. The other methods forward back presses and pathway events with fixed event
 * names.
 */
package com.syrolio.features.quickconsult.pathways.ui.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syrolio.base.BaseViewModel
import com.syrolio.features.quickconsult.pathways.domain.Pathway
import com.syrolio.features.quickconsult.pathways.ui.PathwayCategoryUseCase
import com.syrolio.features.quickconsult.pathways.ui.usecase.OnBookAppointmentSelected
import com.syrolio.features.quickconsult.pathways.ui.usecase.OnPathwayEvent
import com.syrolio.features.quickconsult.pathways.ui.usecase.OnQuickConsultBackPressed
import com.syrolio.helpers.CrashReportService
import com.syrolio.managers.navigation.Navigation
import com.syrolio.usecase.appointment.BookAppointmentUseCase
import com.syrolio.util.CoroutineContextProvider
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.util.Optional
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class QuickConsultOverviewViewModel @Inject constructor(
    liveDataFactory: MutableLiveDataFactory,
    private val bookAnAppointmentUseCase: BookAppointmentUseCase,
    private val pathwayCategoryUseCase: PathwayCategoryUseCase,
    private val onBookAppointmentSelected: OnBookAppointmentSelected,
    private val onQuickConsultBackPressed: OnQuickConsultBackPressed,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val onPathwayEvent: OnPathwayEvent,
    private val disposables: CompositeDisposable,
    internal val crashReporter: CrashReportService,
) : BaseViewModel() {

    /**
     * Only this class writes the pathway; the view observes the read-only pathwayLiveData.
     */
    private val _pathwayLiveData: MutableLiveData<Pathway> = liveDataFactory.create()
    val pathwayLiveData: LiveData<Pathway> = _pathwayLiveData

    private val _navigation: MutableLiveData<Event<Navigation>> = liveDataFactory.create()
    val navigationLiveData: LiveData<Event<Navigation>> = _navigation

    // Puts the screen into the error state when loading the pathway fails
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        stateError()
        crashReporter.reportAndLogCaughtException(
            "$TAG: get sections by pathway id error",
            throwable
        )
    }

    fun init(pathwayId: String) {
        stateLoading()
        // postValue is used rather than setValue because this block runs on the io context, not
        // the main thread.
        viewModelScope.launch(coroutineContextProvider.io + exceptionHandler) {
            val pathway = pathwayCategoryUseCase.getPathwayById(pathwayId)
            _pathwayLiveData.postValue(pathway)
            // Idle is set only when getPathwayById returns normally; a thrown error skips this
            // line and goes to the handler instead.
            stateIdle()
        }
    }

    fun onBackPressed(pathwayName: String) {
        onQuickConsultBackPressed.execute(pathwayName)
    }

    fun onBookAnAppointmentClick(category: String) {
        // The selection is reported before loading starts, so it is sent even when booking then
        // fails.
        onBookAppointmentSelected.execute(category)
        stateLoading()
        // The subscription is kept so that onCleared can drop it if the view model ends before the
        // single completes.
        disposables.add(
            bookAnAppointmentUseCase.getSingle(Optional.of(false))
                .subscribe({
                    // Posting works from whatever thread the single emits on, since no scheduler
                    // is set here.
                    _navigation.postValue(Event(it))
                    stateIdle()
                }, {
                    // On failure no navigation is posted; the screen only moves to the error
                    // state.
                    stateError()
                    crashReporter.reportAndLogCaughtException(
                        "$TAG: unable to book appointment",
                        it
                    )
                })
        )
    }

    fun onPathwayStarted(name: String, category: String) {
        onPathwayEvent.execute(
            EVENT_NAME,
            name,
            category
        )
    }

    fun onReadMoreTapped(name: String, category: String) {
        // Same arguments as onPathwayStarted, differing only in the event name.
        onPathwayEvent.execute(
            READ_MORE_EVENT_NAME,
            name,
            category
        )
    }

    override fun onCleared() {
        // Clearing runs before super.onCleared so pending booking callbacks stop posting.
        disposables.clear()
        super.onCleared()
    }

    companion object {

        /**
         * Event names passed to onPathwayEvent by onPathwayStarted and onReadMoreTapped.
         */
        const val EVENT_NAME = "patient - qc - started pathway"
        const val READ_MORE_EVENT_NAME = "patient - qc - expanded pathway description"
        const val TAG = "QuickConsultOverviewViewModel"
    }
}
