package com.syrolio.features.quickconsult.pathways.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.syrolio.base.BaseViewModel
import com.syrolio.features.quickconsult.pathways.domain.Section
import com.syrolio.features.quickconsult.pathways.ui.purpleFlag.usecases.OnNameCategorySectionEvent
import com.syrolio.helpers.DataDogHelper
import com.syrolio.util.CoroutineContextProvider
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class QuickConsultPathwayPagerViewModel @Inject constructor(
    factory: MutableLiveDataFactory,
    private val pathwayCategoryUseCase: PathwayCategoryUseCase,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val onNameCategorySectionEvent: OnNameCategorySectionEvent
) : BaseViewModel() {

    private val _sectionsLiveData = factory.create<Event<List<Section>>>()
    val sectionsLiveData = _sectionsLiveData as LiveData<Event<List<Section>>>

    private val _nextPageLiveData = factory.create<Event<Unit>>()
    val nextPageLiveData = _nextPageLiveData as LiveData<Event<Unit>>

    /**
     * Load the sections of the given pathway and post them to the pager.
     */

    fun init(pathwayId: String) {
        stateLoading()
        // Sections load off the main thread. Any exception goes to exceptionHandler, so no
        // sections are posted and the state becomes error instead of idle.
        viewModelScope.launch(coroutineContextProvider.io + exceptionHandler) {
            val sections = pathwayCategoryUseCase.getSectionsByPathwayId(pathwayId)
            // postValue is used because this runs on a background dispatcher.
            _sectionsLiveData.postValue(Event(sections))
            // Reached only when loading and posting succeeded.
            stateIdle()
        }
    }

    /**
     * Submit the pathway name, category, and current section page to
     * the event usecase.
     */

    fun onPathwayExit(name: String, category: String, section: String) {
        onNameCategorySectionEvent.execute(
            EVENT_NAME,
            OnNameCategorySectionEvent.Args(name, category, section)
        )
    }

    /**
     * Sends the "Next" signal so the fragment proceeds to the next
     * section once the current one has passed validation.
     */

    fun onSectionValidated() {
        // postValue delivers on the main thread, so this can be called from any thread.
        _nextPageLiveData.postValue(Event(Unit))
    }

    /**
     * Handle any exception while loading the sections.
     */

    private val exceptionHandler = CoroutineExceptionHandler { _, e ->
        stateError()

        // The TAG prefix ties the logged error to this view model.
        DataDogHelper.reportAndLogCaughtException("$TAG: get sections by pathway id error", e)
    }

    companion object {
        val TAG: String = QuickConsultPathwayPagerViewModel::class.java.name

        /**
         * Event name sent when the user exits a pathway.
         */

        const val EVENT_NAME = "patient - qc - exited pathway"
    }
}
