/*
 * Holds one questionnaire question as plain values, including any nested sub-questions and the
 * answer that triggers it.
 */
package com.syrolio.features.booking.triagequestionnaire.data.domain

import com.syrolio.features.booking.triagequestionnaire.data.schema.TriageAnswerSchema
import com.syrolio.features.booking.triagequestionnaire.usecase.TriageQuestionTypes

/**
 * Data-class equality and copy cover all seven fields, subquestions included.
 */
data class TriageTopLevelQuestion(
    override val questionText: String,
    override val subquestions: List<TriageSubQuestion>?,
    override val triggeringAnswer: String?,
    override val questionType: TriageQuestionTypes,
    override val answer: TriageAnswerSchema,
    override val required: Boolean,
    override val questionId: String
) : TriageQuestion
