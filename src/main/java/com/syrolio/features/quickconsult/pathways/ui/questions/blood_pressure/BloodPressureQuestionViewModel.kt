/*
 * Checks the two blood pressure entries of a question and reports an error flag for each field.
 * verify applies one rule to both values and posts each result as an Event on its own LiveData for
 * the screen to observe. It returns a VerifiedQuestion that succeeds only when both values pass.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.blood_pressure

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syrolio.base.BaseViewModel
import com.syrolio.features.quickconsult.pathways.domain.Question
import com.syrolio.features.quickconsult.pathways.ui.VerifiedQuestion
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import javax.inject.Inject

class BloodPressureQuestionViewModel @Inject constructor(
    factory: MutableLiveDataFactory,
) : BaseViewModel() {

    private val _systolicError: MutableLiveData<Event<Boolean>> = factory.create()
    val systolicErrorMessageVisibilityLiveData: LiveData<Event<Boolean>> = _systolicError

    private val _dyastolicError: MutableLiveData<Event<Boolean>> = factory.create()
    val dyastolicErrorMessageVisibilityLiveData: LiveData<Event<Boolean>> = _dyastolicError

    /**
     * Each value must be a whole number; a blank value is accepted only when the question is
     * optional. Both fields get their error state posted.
     */
    fun verify(question: Question, systolic: String, dyastolic: String): VerifiedQuestion {
        // Both values are checked before anything is posted, so each field shows its own error.
        // For example, "120" and "8a" give systolic valid, diastolic invalid, and an overall
        // result of false.
        val systolicValid = isValid(systolic, question.mandatory)
        val dyastolicValid = isValid(dyastolic, question.mandatory)
        _systolicError.postValue(Event(!systolicValid))
        _dyastolicError.postValue(Event(!dyastolicValid))
        return VerifiedQuestion(question, systolicValid && dyastolicValid)
    }

    /**
     * Text is trimmed before matching, so " 80 " passes. "80.5" and "-80" fail, because only
     * digits are allowed.
     */
    private fun isValid(value: String, mandatory: Boolean): Boolean =
        if (value.isBlank()) !mandatory else value.trim().matches(WHOLE_NUMBER)

    companion object {
        private val WHOLE_NUMBER = "\\d+".toRegex()
    }
}
