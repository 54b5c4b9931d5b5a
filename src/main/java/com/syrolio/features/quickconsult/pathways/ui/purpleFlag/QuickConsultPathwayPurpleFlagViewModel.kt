/*
 * Backs the purple-flag screen. Going back only logs an event through OnNameCategorySectionEvent
 * with the pathway name, category and section. Booking first records the selection with
 * STARTED_FROM_TAG, sets the loading state and subscribes to the booking use case's Single. On
 * success it posts the returned Navigation wrapped in Event and goes idle; on failure it sets the
 * error state and reports the exception with a TAG prefix. Subscriptions live in disposables,
 * which is cleared in onCleared, so a pending booking result no longer reaches the screen.
 */
package com.syrolio.features.quickconsult.pathways.ui.purpleFlag

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syrolio.base.BaseViewModel
import com.syrolio.features.quickconsult.pathways.ui.purpleFlag.usecases.OnNameCategorySectionEvent
import com.syrolio.features.quickconsult.pathways.ui.usecase.OnBookAppointmentSelected
import com.syrolio.helpers.CrashReportService
import com.syrolio.managers.navigation.Navigation
import com.syrolio.usecase.appointment.BookAppointmentUseCase
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.util.Optional
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class QuickConsultPathwayPurpleFlagViewModel @Inject constructor(
    liveDataFactory: MutableLiveDataFactory,
    private val bookAnAppointmentUseCase: BookAppointmentUseCase,
    private val onBookAppointmentSelected: OnBookAppointmentSelected,
    private val onNameCategorySectionEvent: OnNameCategorySectionEvent,
    private val disposables: CompositeDisposable,
    private val crashReporter: CrashReportService
) : BaseViewModel() {
    companion object {
        const val EVENT_NAME = "patient - qc - went back after purple flag"
        const val TAG = "QuickConsultPathwayPurpleFlagViewModel"
        const val STARTED_FROM_TAG = "qc purple flag"
    }

    /**
     * Written only here, and exposed read-only through navigation.
     */
    private val _navigation: MutableLiveData<Event<Navigation>> = liveDataFactory.create()
    val navigation: LiveData<Event<Navigation>> = _navigation

    /**
     * Only logs the event; the fragment calls this from its back listener.
     */
    fun onBackPressed(pathwayName: String, pathwayCategory: String, pathwaySection: String) {
        onNameCategorySectionEvent.execute(
            EVENT_NAME,
            OnNameCategorySectionEvent.Args(
                name = pathwayName,
                category = pathwayCategory,
                section = pathwaySection
            )
        )
    }

    override fun onCleared() {
        // Disposes pending subscriptions before the base class is cleared.
        disposables.clear()
        super.onCleared()
    }

    fun onBookAnAppointmentClick() {
        onBookAppointmentSelected.execute(STARTED_FROM_TAG)
        stateLoading()
        disposables.add(
            bookAnAppointmentUseCase.getSingle(Optional.of(false)).subscribe(
                {
                    // postValue can be called from any thread, and the shown code does not choose
                    // the thread the Single emits on.
                    _navigation.postValue(Event(it))
                    stateIdle()
                },
                {
                    // The error state is set before the exception is reported.
                    stateError()
                    crashReporter.reportAndLogCaughtException(
                        "$TAG: unable to book appointment",
                        it
                    )
                }
            )
        )
    }
}
