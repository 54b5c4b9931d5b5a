package com.syrolio.features.quickconsult.shared.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syrolio.base.BaseViewModel
import com.syrolio.features.quickconsult.pathways.ui.AnswerProvider
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Shared by the quick consult activity and its screens, which each take it from the view model
 * factory; it is a singleton so they all see the same instance. It also keeps the answers of the
 * sections already passed, for the final submission.
 */
@Singleton
class QuickConsultViewModel @Inject constructor(
    liveDataFactory: MutableLiveDataFactory,
) : BaseViewModel() {

    private val _closeButtonEvent: MutableLiveData<Event<Unit>> = liveDataFactory.create()
    val closeButtonEvent: LiveData<Event<Unit>> = _closeButtonEvent

    private val _continueButtonEvent: MutableLiveData<Event<Unit>> = liveDataFactory.create()
    val continueButtonEvent: LiveData<Event<Unit>> = _continueButtonEvent

    private val sectionAnswers = linkedMapOf<String, Set<AnswerProvider.Data>>()

    fun onCloseButtonPressed() {
        _closeButtonEvent.postValue(Event(Unit))
    }

    fun onContinueButtonPressed() {
        _continueButtonEvent.postValue(Event(Unit))
    }

    fun storeSectionAnswers(sectionId: String, answers: Set<AnswerProvider.Data>) {
        sectionAnswers[sectionId] = answers
    }

    fun allAnswers(): Set<AnswerProvider.Data> = sectionAnswers.values.flatten().toSet()

    fun clearAnswers() {
        sectionAnswers.clear()
    }
}
