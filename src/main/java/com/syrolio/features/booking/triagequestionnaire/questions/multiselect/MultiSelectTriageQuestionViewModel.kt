/*
 * Holds the answer list of a multi-select triage question as a UiBinding in LiveData and rebuilds
 * it after each tap. Either init or preselectedValue seeds the list. The view then calls
 * answerSelected with the binding it received and the tap result, and the use case computes the
 * next list, which is republished. getSelectedAnswers and verify both read the latest value of
 * answerData and treat items in SELECTED or WARNING state as chosen. setErrorState publishes a
 * separate ERROR-state list on errorData, and verify posts a one-shot message event when a
 * required question has nothing chosen.
 */
package com.syrolio.features.booking.triagequestionnaire.questions.multiselect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syrolio.base.BaseViewModel
import com.syrolio.features.booking.triagequestionnaire.data.domain.TriageQuestion
import com.syrolio.features.booking.triagequestionnaire.data.schema.TriageSelectAnswerSchema
import com.syrolio.features.booking.triagequestionnaire.questions.multiselect.usecase.MultiChoiceSelectedUseCase
import com.syrolio.features.booking.triagequestionnaire.questions.multiselect.usecase.OnMultiItemSelected
import com.syrolio.features.booking.triagequestionnaire.usecase.TriageVerifiedQuestion
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import javax.inject.Inject

class MultiSelectTriageQuestionViewModel @Inject constructor(
    factory: MutableLiveDataFactory,
    private val multiChoiceSelectedUseCase: MultiChoiceSelectedUseCase
) : BaseViewModel() {

    /**
     * Pairs the item list with the function that turns a tap result into the next list, so the
     * view can hand both back to answerSelected.
     */
    data class UiBinding(
        val data: List<MultiChoiceView.Data>,
        val itemSelected: (result: OnMultiItemSelected.Result) -> List<MultiChoiceView.Data>
    )

    companion object {
        private const val ERROR_MESSAGE = "Please select an answer before continuing"
    }

    private val _answerData = factory.create<UiBinding>()
    val answerData: LiveData<UiBinding> = _answerData

    private val _errorData = factory.create<UiBinding>()
    val errorData: LiveData<UiBinding> = _errorData

    private val _errorMessageLiveData = factory.create<Event<String>>()
    val errorMessageLiveData: LiveData<Event<String>> = _errorMessageLiveData

    fun init(answers: List<TriageSelectAnswerSchema>) {
        // Items start in the default state of MultiChoiceView.Data
        val uiData: List<MultiChoiceView.Data> =
            answers.map { answer ->
                MultiChoiceView.Data(data = answer)
            }

        val binding = UiBinding(
            data = uiData,
            itemSelected = multiChoiceSelectedUseCase::execute
        )
        _answerData.postValue(binding)
    }

    fun preselectedValue(
        allAnswers: List<TriageSelectAnswerSchema>,
        selectedAnswers: List<TriageSelectAnswerSchema>
    ) {
        val uiData: List<MultiChoiceView.Data> =
            allAnswers.map { answer ->
                val selectedAnswer = selectedAnswers.firstOrNull {
                    it.answer == answer.answer
                }
                if (selectedAnswer != null) {
                    // Non-null warningMessages give WARNING, otherwise SELECTED; with allAnswers
                    // A, B, C and only B selected with warnings, the states come out UNSELECTED,
                    // WARNING, UNSELECTED.
                    val state = when (selectedAnswer.warningMessages != null) {
                        true -> MultiChoiceView.Data.State.WARNING
                        false -> MultiChoiceView.Data.State.SELECTED
                    }
                    MultiChoiceView.Data(state, selectedAnswer)
                } else {
                    MultiChoiceView.Data(
                        MultiChoiceView.Data.State.UNSELECTED,
                        answer
                    )
                }
            }
        val binding = UiBinding(
            data = uiData,
            itemSelected = multiChoiceSelectedUseCase::execute
        )
        _answerData.postValue(binding)
    }

    fun answerSelected(binding: UiBinding, result: OnMultiItemSelected.Result) {
        // The use case receives only the result, not the current list; the copy keeps the same
        // itemSelected function for the next tap.
        val selectedData = binding.itemSelected(result)
        val newBinding = binding.copy(data = selectedData)
        _answerData.postValue(newBinding)
    }

    fun getSelectedAnswers(): List<TriageSelectAnswerSchema> {
        // Yields an empty list when answerData holds no value yet.
        return _answerData.getValue()?.data?.filter {
            it.state == MultiChoiceView.Data.State.SELECTED
                    || it.state == MultiChoiceView.Data.State.WARNING
        }?.map { it.data } ?: emptyList()
    }

    fun verify(question: TriageQuestion): TriageVerifiedQuestion {
        var isVerified = true
        // A question that is not required is reported valid whatever is chosen.
        if (question.required) {
            // WARNING counts as chosen; a required question with every item UNSELECTED, or with no
            // data yet, gives false and triggers the error event.
            isVerified = _answerData.value?.data?.filter {
                it.state == MultiChoiceView.Data.State.SELECTED
                        || it.state == MultiChoiceView.Data.State.WARNING
            }?.isNotEmpty() == true
            if (!isVerified) {
                _errorMessageLiveData.postValue(Event(ERROR_MESSAGE))
            }
        }
        return TriageVerifiedQuestion(
            question = question,
            isValid = isVerified
        )
    }

    fun setErrorState(answers: List<TriageSelectAnswerSchema>) {
        // Every given answer gets the ERROR state, and the result goes to errorData, so answerData
        // and the selections stay as they were.
        val data = answers.map {
            val state = MultiChoiceView.Data.State.ERROR
            MultiChoiceView.Data(state, it)
        }
        val binding = UiBinding(
            data = data,
            itemSelected = multiChoiceSelectedUseCase::execute
        )
        _errorData.postValue(binding)
    }
}
