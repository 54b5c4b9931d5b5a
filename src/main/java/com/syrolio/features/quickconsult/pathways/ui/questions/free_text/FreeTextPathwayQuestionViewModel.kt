/*
 * Checks a free-text answer. It is valid when the text is not blank or the question is optional.
 * The result is posted as an error flag for the fragment and returned in a VerifiedQuestion.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.free_text

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syrolio.base.BaseViewModel
import com.syrolio.features.quickconsult.pathways.domain.Question
import com.syrolio.features.quickconsult.pathways.ui.VerifiedQuestion
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import javax.inject.Inject

class FreeTextPathwayQuestionViewModel @Inject constructor(
    factory: MutableLiveDataFactory,
) : BaseViewModel() {

    private val _errorVisibility: MutableLiveData<Event<Boolean>> = factory.create()
    val errorVisibilityLiveData: LiveData<Event<Boolean>> = _errorVisibility

    /**
     * A mandatory question needs some non-blank text.
     */
    fun verify(question: Question, text: String): VerifiedQuestion {
        // Whitespace-only text fails on a mandatory question, and empty text passes on an optional
        // one.
        val valid = text.isNotBlank() || !question.mandatory
        _errorVisibility.postValue(Event(!valid))
        return VerifiedQuestion(question, valid)
    }
}
