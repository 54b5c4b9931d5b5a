/*
 * Keeps the rows of a single-select triage question as LiveData and turns each tap into the next
 * rows using the injected use case. Rows are posted first by init, or by preselectedValue when
 * earlier answers exist. After that, answerSelected replaces them on each tap. getSelectedAnswer
 * and verify read the latest answerData value, while setErrorState posts only to errorData. Every
 * write uses postValue, which delivers later on the main thread, so a read right after a post can
 * still return the previous rows.
 */
package com.syrolio.features.booking.triagequestionnaire.questions.singleselect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syrolio.base.BaseViewModel
import com.syrolio.features.booking.triagequestionnaire.data.domain.TriageQuestion
import com.syrolio.features.booking.triagequestionnaire.data.schema.TriageSelectAnswerSchema
import com.syrolio.features.booking.triagequestionnaire.questions.singleselect.usecase.OnSingleItemSelected
import com.syrolio.features.booking.triagequestionnaire.questions.singleselect.usecase.SingleChoiceSelectUseCase
import com.syrolio.features.booking.triagequestionnaire.usecase.TriageVerifiedQuestion
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import javax.inject.Inject

class SingleSelectTriageQuestionViewModel @Inject constructor(
    factory: MutableLiveDataFactory,
    private val singleItemSelect: SingleChoiceSelectUseCase
) : BaseViewModel() {
    private val _answerData: MutableLiveData<UiBinding> = factory.create<UiBinding>()
    val answerData: LiveData<UiBinding> = _answerData

    private val _errorData: MutableLiveData<UiBinding> = factory.create<UiBinding>()
    val errorData: LiveData<UiBinding> = _errorData

    private val _errorMessageLiveData: MutableLiveData<Event<String>> = factory.create<Event<String>>()
    val errorMessageLiveData: LiveData<Event<String>> = _errorMessageLiveData

    /**
     * Each posted state carries the rows together with the function that builds the next rows from
     * a tap result, which is singleItemSelect::execute in every state this class posts.
     */
    data class UiBinding(
        val data: List<SingleChoiceView.Data>,
        val itemSelected: (OnSingleItemSelected.Result) -> List<SingleChoiceView.Data>
    )

    fun answerSelected(binding: UiBinding, result: OnSingleItemSelected.Result) {
        /**
         * The binding is copied with only its rows replaced, so the same update function handles
         * the next tap.
         */
        _answerData.postValue(binding.copy(data = binding.itemSelected(result)))
    }

    fun getSelectedAnswer(): TriageSelectAnswerSchema? {
        // A WARNING row counts as selected too. The result is null when nothing has been posted
        // yet or when no row is marked.
        return _answerData.value?.data?.firstOrNull {
            it.state == SingleChoiceView.Data.State.SELECTED ||
                it.state == SingleChoiceView.Data.State.WARNING
        }?.data
    }

    fun init(answers: List<TriageSelectAnswerSchema>) {
        // Only data is passed, so each row starts in SingleChoiceView.Data's default state.
        _answerData.postValue(UiBinding(answers.map { SingleChoiceView.Data(data = it) }, singleItemSelect::execute))
    }

    fun preselectedValue(
        allAnswers: List<TriageSelectAnswerSchema>,
        selectedAnswers: List<TriageSelectAnswerSchema>,
    ) {
        _answerData.postValue(
            UiBinding(
                allAnswers.map { answer ->
                    selectedAnswers.firstOrNull { it.answer == answer.answer }?.let {
                        SingleChoiceView.Data(
                            when (it.warningMessages) {
                                null -> SingleChoiceView.Data.State.SELECTED
                                else -> SingleChoiceView.Data.State.WARNING
                            },
                            it
                        )
                    } ?: SingleChoiceView.Data(
                        SingleChoiceView.Data.State.UNSELECTED,
                        answer
                    )
                },
                singleItemSelect::execute
            )
        )
    }

    fun setErrorState(answers: List<TriageSelectAnswerSchema>) {
        // Error rows go to errorData rather than answerData, so getSelectedAnswer and verify never
        // see them.
        _errorData.postValue(UiBinding(answers.map { SingleChoiceView.Data(SingleChoiceView.Data.State.ERROR, it) }, singleItemSelect::execute))
    }

    fun verify(question: TriageQuestion): TriageVerifiedQuestion {
        val selectedAnswer = _answerData.value?.data?.filter {
            it.state == SingleChoiceView.Data.State.SELECTED || it.state == SingleChoiceView.Data.State.WARNING
        }

        var isValid = true
        // Only a required question can fail, either when no row is SELECTED or WARNING or when no
        // rows were posted. An optional question is always valid. Each failed check posts the
        // message again.
        if (question.required && selectedAnswer.isNullOrEmpty()) {
            _errorMessageLiveData.postValue(Event(ERROR_MESSAGE))
            isValid = false
        }

        return TriageVerifiedQuestion(question, isValid)
    }

    companion object {
        private const val ERROR_MESSAGE = "Please select an answer before continuing"
    }
}
