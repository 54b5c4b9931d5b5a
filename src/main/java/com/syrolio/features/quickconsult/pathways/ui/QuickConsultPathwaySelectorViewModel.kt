/*
 * Backs the pathway selector screen. onInit decides what the list shows: either the given
 * category's pathways, mapped locally, or every category loaded from the network. Clicks become
 * navigation lambdas posted on pathwayNavigationLiveData, which the screen runs with its
 * NavController. Booking an appointment goes through an Rx chain whose result is posted as a
 * Navigation event. The category passed to onInit is kept for the overview argument and the
 * back-press report.
 */
package com.syrolio.features.quickconsult.pathways.ui

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.syrolio.R
import com.syrolio.base.BaseViewModel
import com.syrolio.features.quickconsult.pathways.data.PathwayUiMapper
import com.syrolio.features.quickconsult.pathways.ui.usecase.OnBookAppointmentSelected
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

class QuickConsultPathwaySelectorViewModel @Inject constructor(
    liveDataFactory: MutableLiveDataFactory,
    private val pathwayCategoryUseCase: PathwayCategoryUseCase,
    private val pathwayUiMapper: PathwayUiMapper,
    private val bookAnAppointmentUseCase: BookAppointmentUseCase,
    private val onBookAppointmentSelected: OnBookAppointmentSelected,
    private val onQuickConsultBackPressed: OnQuickConsultBackPressed,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val disposables: CompositeDisposable,
    private val crashReporter: CrashReportService,
) : BaseViewModel() {

    private val _pathway: MutableLiveData<List<PathwayUiBinding>> = liveDataFactory.create()
    val pathway: LiveData<List<PathwayUiBinding>> = _pathway

    private val _navigation: MutableLiveData<Event<Navigation>> = liveDataFactory.create()
    val navigationLiveData: LiveData<Event<Navigation>> = _navigation

    /**
     * Holds a function rather than a destination, and observers call it with their NavController.
     */
    private val _pathwayNavigation: MutableLiveData<(NavController) -> Unit> = liveDataFactory.create()
    val pathwayNavigationLiveData: LiveData<(NavController) -> Unit> = _pathwayNavigation

    private var category: PathwayUiBinding? = null

    /**
     * A failed category load sets the error state, and stateIdle is never reached.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        stateError()
        crashReporter.reportAndLogCaughtException("$TAG: get categories error", throwable)
    }

    /**
     * A category with pathways lists them; one without (the entry point) lists all categories.
     */
    fun onInit(category: PathwayUiBinding) {
        this.category = category
        if (category.affectedPathways.isNotEmpty()) {
            // No request is needed here: each listed pathway is mapped to a row and posted, and
            // the loading state is never entered.
            _pathway.postValue(category.affectedPathways.map(pathwayUiMapper::fromAffectedPathway))
            return
        }
        stateLoading()
        viewModelScope.launch(coroutineContextProvider.io + exceptionHandler) {
            // postValue is used because the coroutine runs on the io context.
            _pathway.postValue(pathwayCategoryUseCase.getCategories())
            stateIdle()
        }
    }

    /**
     * A category opens this screen again for its pathways; a pathway opens its overview.
     * The navigation is posted as a one-shot action, so a re-observed value does nothing.
     */
    fun onPathwayCategoryClick(name: String, item: PathwayUiBinding, destinationId: Int) {
        val event = if (item.affectedPathways.isNotEmpty()) {
            // The same destination opens with this item as availablePathways, so the next onInit
            // lists its pathways.
            Event(destinationId to bundleOf("availablePathways" to item, "pathwayCategory" to name))
        } else {
            // A pathway row opens the overview. Its category is the stored category's title, or
            // the clicked name if onInit has not run.
            Event(
                R.id.quickConsultOverviewFragment to bundleOf(
                    "pathwayId" to item.pathwayId,
                    "pathwayName" to name,
                    "pathwayCategory" to (category?.title ?: name),
                )
            )
        }
        _pathwayNavigation.postValue { navController ->
            event.getContentIfNotHandled()?.let { (destination, args) -> navController.navigate(destination, args) }
        }
    }

    fun onBookAnAppointmentClick(category: String?) {
        // The tap is reported first, with an empty category when none is given, and only then does
        // the loading state start.
        onBookAppointmentSelected.execute(category.orEmpty())
        stateLoading()
        disposables.add(
            bookAnAppointmentUseCase.getSingle(Optional.of(false)).subscribe({
                stateIdle()
                _navigation.postValue(Event(it))
            }, {
                stateError()
                crashReporter.reportAndLogCaughtException("$TAG: unable to book appointment", it)
            })
        )
    }

    fun onBackPressed() {
        // Reports the current category title, or an empty one before onInit has run.
        onQuickConsultBackPressed.execute(category?.title.orEmpty())
    }

    override fun onCleared() {
        // Clearing disposes a pending booking subscription, so its callbacks cannot fire after the
        // view model is gone.
        disposables.clear()
        super.onCleared()
    }

    companion object {
        const val TAG = "QuickConsultPathwaySelectorViewModel"
    }
}
