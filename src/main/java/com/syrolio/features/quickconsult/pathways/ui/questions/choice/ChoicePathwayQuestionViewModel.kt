/*
 * Holds the state of a choice pathway question as observable bindings for the view. init must run
 * first: it posts the layout type as a one-shot Event and an answer binding that pairs the choice
 * list with a selection handler from ItemSelectedUseCaseFactory. answerSelected runs a tap result
 * through that handler and reposts the binding with the returned list. verify and
 * getSelectedAnswers read the current answer binding, and a mandatory question with no selection
 * gets an error binding on errorData.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.choice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.syrolio.base.BaseViewModel
import com.syrolio.features.quickconsult.pathways.domain.Question
import com.syrolio.features.quickconsult.pathways.ui.VerifiedQuestion
import com.syrolio.features.quickconsult.pathways.ui.questions.choice.usecases.CreateErrorAnswers
import com.syrolio.features.quickconsult.pathways.ui.questions.choice.usecases.CreateInitialAnswers
import com.syrolio.features.quickconsult.pathways.ui.questions.choice.usecases.OnItemSelected
import com.syrolio.features.quickconsult.pathways.ui.questions.data.QuickConsultQuestionTypes
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory

import javax.inject.Inject

class ChoicePathwayQuestionViewModel @Inject internal constructor(
    factory: MutableLiveDataFactory,
    private val createInitialAnswers: CreateInitialAnswers,
    private val createErrorAnswers: CreateErrorAnswers,
    private val itemSelectedUseCaseFactory: ItemSelectedUseCaseFactory,
    private val choiceViewTypeAdapter: ChoiceViewTypeAdapter
) : BaseViewModel() {

    private val _answerData: MutableLiveData<UiBinding> = factory.create()
    val answerData: LiveData<UiBinding>
        get() = _answerData

    private val _errorData: MutableLiveData<UiBinding> = factory.create()
    val errorData: LiveData<UiBinding>
        get() = _errorData

    private val _layoutManagerData: MutableLiveData<Event<ChoiceView.Type>> = factory.create()
    val layoutManagerData: LiveData<Event<ChoiceView.Type>>
        get() = _layoutManagerData

    /**
     * The binding is copied so its handler is kept and only the list changes. The new value
     * reaches observers on the main thread later, as postValue does.
     */
    fun answerSelected(binding: UiBinding, result: OnItemSelected.Result) {
        _answerData.postValue(binding.copy(data = binding.itemSelected(result)))
    }

    /**
     * Returns an empty list when init has not yet set a binding. Image types report positions, so
     * choices with states UNSELECTED, SELECTED, SELECTED give "1" and "2". Other types report each
     * selected choice's value.
     */
    fun getSelectedAnswers(type: QuickConsultQuestionTypes): List<String> {
        return _answerData.value?.run {
            when (type) {
                QuickConsultQuestionTypes.IMAGE_SINGLE_CHOICE,
                QuickConsultQuestionTypes.IMAGE_MULTI_CHOICE,
                QuickConsultQuestionTypes.IMAGE_MULTI_CHOICE_COMBINED -> data.withIndex().filter { it.value.state == ChoiceView.Data.State.SELECTED }
                    .map { it.index.toString() }
                else -> data.filter { it.state == ChoiceView.Data.State.SELECTED }.map { it.data.value }
            }
        } ?: emptyList()
    }

    fun init(question: Question) {
        _layoutManagerData.postValue(Event(choiceViewTypeAdapter.execute(question.answer.type)))
        // A binding that is already present is reposted as is, so earlier selections are not
        // replaced by fresh initial answers.
        _answerData.postValue(_answerData.value ?: UiBinding(
            data = createInitialAnswers.execute(ChoiceView.Type.ANSWER, question.answer.answers),
            itemSelected = itemSelectedUseCaseFactory.create(
                question.answer.type,
                question.mandatory
            )::execute
        ))
    }

    /**
     * Only a mandatory question with nothing selected fails, and a non-mandatory one passes even
     * when empty. The error binding goes to errorData and leaves answerData unchanged.
     */
    fun verify(question: Question): VerifiedQuestion {
        return if (question.mandatory && getSelectedAnswers(question.answer.type).isEmpty()) {
            _errorData.postValue(
                UiBinding(
                    data = createErrorAnswers.execute(ChoiceView.Type.ANSWER, question.answer.answers),
                    itemSelected = itemSelectedUseCaseFactory.create(
                        question.answer.type,
                        question.mandatory
                    )::execute
                )
            )
            VerifiedQuestion(question, false)
        } else {
            VerifiedQuestion(question, true)
        }
    }

    data class UiBinding(
        val data: List<ChoiceView.Data>,
        val itemSelected: (OnItemSelected.Result) -> List<ChoiceView.Data>
    )
}
