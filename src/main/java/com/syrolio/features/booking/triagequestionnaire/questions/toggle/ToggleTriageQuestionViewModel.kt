/*
 * Decides whether a toggle question passes validation and, for a required question with no
 * selection, posts a one-shot error event that the fragment observes to show the message.
 */
package com.syrolio.features.booking.triagequestionnaire.questions.toggle

import androidx.lifecycle.LiveData
import com.syrolio.base.BaseViewModel
import com.syrolio.features.booking.triagequestionnaire.data.domain.TriageQuestion
import com.syrolio.features.booking.triagequestionnaire.usecase.TriageVerifiedQuestion
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import javax.inject.Inject

class ToggleTriageQuestionViewModel @Inject constructor(
    factory: MutableLiveDataFactory
) : BaseViewModel() {

    companion object {
        private const val ERROR_MESSAGE = "Please select an answer before continuing"
    }

    private val _errorMessageLiveData = factory.create<Event<String>>()
    val errorMessageLiveData: LiveData<Event<String>> = _errorMessageLiveData

    fun verify(
        question: TriageQuestion,
        selectedValue: String
    ): TriageVerifiedQuestion {
        // A non-required question always passes. A required one passes only with a non-empty
        // value, so required with "" posts ERROR_MESSAGE and returns isValid false. postValue
        // delivers to observers later on the main thread, not during this call.
        val isVerified = if (question.required) {
            if (selectedValue.isNotEmpty()) true
            else {
                _errorMessageLiveData.postValue(Event(ERROR_MESSAGE))
                false
            }
        } else true

        return TriageVerifiedQuestion(
            question = question,
            isValid = isVerified
        )
    }
}
