/*
 * Validates a height answer and a weight answer, each either metric with one field or imperial
 * with two. verify turns each answer into an error or null through errorOf and posts (shown,
 * error) to the matching LiveData. The question is valid only when both errors are null. Errors
 * are string resource ids, which the view turns into messages.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.bmi_question

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syrolio.R
import com.syrolio.base.BaseViewModel
import com.syrolio.features.quickconsult.pathways.domain.Question
import com.syrolio.features.quickconsult.pathways.ui.VerifiedQuestion
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import javax.inject.Inject

class BmiQuestionViewModel @Inject constructor(
    factory: MutableLiveDataFactory,
) : BaseViewModel() {

    private val _heightError: MutableLiveData<Event<Pair<Boolean, BmiQuestionView.Error?>>> = factory.create()
    val heightErrorVisibilityLiveData: LiveData<Event<Pair<Boolean, BmiQuestionView.Error?>>> = _heightError

    private val _weightError: MutableLiveData<Event<Pair<Boolean, BmiQuestionView.Error?>>> = factory.create()
    val weightErrorVisibilityLiveData: LiveData<Event<Pair<Boolean, BmiQuestionView.Error?>>> = _weightError

    /**
     * Height and weight are each checked and get their own error; the question is valid when
     * both are.
     */
    fun verify(question: Question, height: BmiQuestionView.Answer, weight: BmiQuestionView.Answer): VerifiedQuestion {
        // The question's mandatory flag applies to every field of both answers.
        val heightError = errorOf(height, question.mandatory)
        val weightError = errorOf(weight, question.mandatory)
        _heightError.postValue(Event((heightError != null) to heightError))
        _weightError.postValue(Event((weightError != null) to weightError))
        return VerifiedQuestion(question, heightError == null && weightError == null)
    }

    /**
     * A metric answer yields an error only when its single field fails. An imperial answer builds
     * an error from both fields and keeps it only when its hasError() is true. For example, "5"
     * and "" on a mandatory question give Imperial(null, NO_INPUT_ERROR).
     */
    private fun errorOf(answer: BmiQuestionView.Answer, mandatory: Boolean): BmiQuestionView.Error? =
        when (answer) {
            is BmiQuestionView.Answer.Metric ->
                fieldError(answer.answer, mandatory)?.let { BmiQuestionView.Error.Metric(it) }
            is BmiQuestionView.Answer.Imperial ->
                BmiQuestionView.Error.Imperial(
                    fieldError(answer.primaryAnswer, mandatory),
                    fieldError(answer.secondaryAnswer, mandatory),
                ).takeIf { it.hasError() }
        }

    /**
     * A blank field is NO_INPUT_ERROR only when the question is mandatory; otherwise it is
     * accepted. Any other text must trim to a Double of at least zero. "72.5" and "0" pass, while
     * "-3" and "abc" give INVALID_INPUT_ERROR.
     */
    private fun fieldError(value: String, mandatory: Boolean): Int? = when {
        value.isBlank() -> if (mandatory) NO_INPUT_ERROR else null
        value.trim().toDoubleOrNull()?.takeIf { it >= 0 } == null -> INVALID_INPUT_ERROR
        else -> null
    }

    companion object {
        const val INVALID_INPUT_ERROR = R.string.quick_consult_bmi_question_invalid_input_error
        const val NO_INPUT_ERROR = R.string.quick_consult_bmi_question_no_input_error
    }
}
