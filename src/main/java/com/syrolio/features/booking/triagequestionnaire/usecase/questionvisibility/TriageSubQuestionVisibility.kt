package com.syrolio.features.booking.triagequestionnaire.usecase.questionvisibility

import com.syrolio.features.booking.triagequestionnaire.data.domain.TriageQuestion
import com.syrolio.features.booking.triagequestionnaire.data.domain.TriageSubQuestion

/**
 * Decides whether a subquestion is visible after an answer to selectedQuestion.
 */
internal interface TriageSubQuestionVisibility {
    fun execute(
        selectedText: String,
        selectedQuestion: TriageQuestion,
        subQuestion: TriageSubQuestion,
        isCurrentlyVisible: Boolean
    ): Boolean
}
