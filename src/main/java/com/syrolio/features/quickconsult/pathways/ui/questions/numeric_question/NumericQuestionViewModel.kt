/*
 * Validates numeric answers and reports per-view error state as one-shot events. verify sends the
 * answer by its subtype (metric, imperial or no-unit) to a validator. Every validator runs each
 * raw string through getError, wraps any error resource id in the matching Error subtype and calls
 * the callback exactly once. verify then posts the outcome to the non-unit stream and returns the
 * validity in a VerifiedQuestion.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.numeric_question

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syrolio.R
import com.syrolio.base.BaseViewModel
import com.syrolio.features.quickconsult.pathways.domain.Question
import com.syrolio.features.quickconsult.pathways.ui.VerifiedQuestion
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import javax.inject.Inject

class NumericQuestionViewModel @Inject constructor(factory: MutableLiveDataFactory) : BaseViewModel() {

    /**
     * These are string resource ids, used as error codes inside the Error objects that the views
     * display.
     */
    companion object {
        const val INVALID_INPUT_ERROR = R.string.quick_consult_bmi_question_invalid_input_error
        const val NO_INPUT_ERROR = R.string.quick_consult_bmi_question_no_input_error
    }

    /**
     * The private mutable stream is exposed only as read-only LiveData, so only this class can
     * post to it.
     */
    private val _heightMeasurementViewErrorVisibilityLiveData: MutableLiveData<Event<Pair<Boolean, NumericQuestionView.Error?>>> = factory.create()
    val heightMeasurementViewErrorVisibilityLiveData: LiveData<Event<Pair<Boolean, NumericQuestionView.Error?>>> = _heightMeasurementViewErrorVisibilityLiveData

    private val _weightMeasurementViewErrorVisibilityLiveData: MutableLiveData<Event<Pair<Boolean, NumericQuestionView.Error?>>> = factory.create()
    val weightMeasurementViewErrorVisibilityLiveData: LiveData<Event<Pair<Boolean, NumericQuestionView.Error?>>> = _weightMeasurementViewErrorVisibilityLiveData

    private val _nonUnitMeasurementViewErrorVisibilityLiveData: MutableLiveData<Event<Pair<Boolean, NumericQuestionView.Error?>>> = factory.create()
    val nonUnitMeasurementViewErrorVisibilityLiveData: LiveData<Event<Pair<Boolean, NumericQuestionView.Error?>>> = _nonUnitMeasurementViewErrorVisibilityLiveData

    /**
     * Returns an error resource id or null. For example, "" on an optional question gives null, "
     * " on a mandatory one gives NO_INPUT_ERROR, "4.5" gives INVALID_INPUT_ERROR and "72" gives
     * null.
     */
    private fun getError(value: String, mandatory: Boolean) =
        when {
            value.isBlank() && !mandatory -> null
            value.isBlank() && mandatory -> NO_INPUT_ERROR
            !value.isWholeNumber() -> INVALID_INPUT_ERROR
            else -> null
        }

    /**
     * The regex must match the whole string, so "12" and "-3" pass while "+4", "1.5" and "3 "
     * fail.
     */
    private fun String.isWholeNumber() = this.matches("-?\\d+".toRegex())

    private fun validateMetricAnswer(answer: NumericQuestionView.Answer.Metric, mandatory: Boolean, onValidated: (isValid: Boolean, error: NumericQuestionView.Error?) -> Unit): Boolean =
        getError(answer.answer, mandatory).let { error: Int? ->
            if (error != null) {
                onValidated(false, NumericQuestionView.Error.Metric(error))
                return@let false
            }
            onValidated(true, null)
            return@let true
        }

    /**
     * Feet and inches are checked on their own, so both fields can be flagged in one Imperial
     * error. For example, with mandatory input, feet "5" and inches "" leave primaryError unset,
     * set secondaryError to NO_INPUT_ERROR and make the answer invalid.
     */
    private fun validateImperialAnswer(answer: NumericQuestionView.Answer.Imperial, mandatory: Boolean, onValidated: (isValid: Boolean, error: NumericQuestionView.Error?) -> Unit): Boolean {
        val error = NumericQuestionView.Error.Imperial()

        val feet = answer.primaryAnswer
        val inches = answer.secondaryAnswer

        val feetError: Int? = getError(feet, mandatory)
        if (feetError != null) error.primaryError = feetError

        val inchesError: Int? = getError(inches, mandatory)
        if (inchesError != null) error.secondaryError = inchesError

        val isValid = feetError == null && inchesError == null
        // The error object goes out only when a field failed; a valid answer sends null, as the
        // other validators do.
        onValidated(isValid, if (isValid) null else error)
        return isValid
    }

    private fun validateNoUnitAnswer(answer: NumericQuestionView.Answer.NoUnit, mandatory: Boolean, onValidated: (isValid: Boolean, error: NumericQuestionView.Error?) -> Unit): Boolean =
        getError(answer.answer, mandatory).let { error ->
            if (error != null) {
                onValidated(false, NumericQuestionView.Error.NoUnit(error))
                return@let false
            }
            onValidated(true, null)
            return@let true
        }

    /**
     * This is a when expression without an else branch, so it must cover every Answer subtype and
     * yields the chosen validator's Boolean.
     */
    private fun answerValid(answer: NumericQuestionView.Answer, mandatory: Boolean, onValidated: (isValid: Boolean, error: NumericQuestionView.Error?) -> Unit) =
        when (answer) {
            is NumericQuestionView.Answer.Imperial -> validateImperialAnswer(answer, mandatory, onValidated)
            is NumericQuestionView.Answer.NoUnit -> validateNoUnitAnswer(answer, mandatory, onValidated)
            is NumericQuestionView.Answer.Metric -> validateMetricAnswer(answer, mandatory, onValidated)
        }

    fun verify(question: Question, nonUnitAnswer: NumericQuestionView.Answer): VerifiedQuestion {
        // The posted flag is !isValid, so true means the error should be shown. postValue delivers
        // on the main thread later, so observers see the event only after verify returns.
        val valid = answerValid(nonUnitAnswer, question.mandatory) { isValid: Boolean, error: NumericQuestionView.Error? -> _nonUnitMeasurementViewErrorVisibilityLiveData.postValue(Event(!isValid to error)) }
        return VerifiedQuestion(question, valid)
    }
}
