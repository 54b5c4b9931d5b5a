/*
 * Presents a TriageTopLevelQuestion as a nested question: every shown property except
 * triggeringAnswer is read through from the wrapped question, while the sub-question carries its
 * own trigger and the parent question's text.
 */
package com.syrolio.features.booking.triagequestionnaire.data.domain

import com.syrolio.features.booking.triagequestionnaire.data.schema.TriageAnswerSchema
import com.syrolio.features.booking.triagequestionnaire.usecase.TriageQuestionTypes

data class TriageSubQuestion(
    private val question: TriageTopLevelQuestion,
    override val triggeringAnswer: String?,
    val parentQuestionText: String
) : TriageQuestion {
    override val questionText: String
        get() = question.questionText
    override val subquestions: List<TriageSubQuestion>?
        get() = question.subquestions
    override val questionType: TriageQuestionTypes
        get() = question.questionType
    override val answer: TriageAnswerSchema
        get() = question.answer
    override val required: Boolean
        get() = question.required

    override val questionId: String
        get() = question.questionId
}
