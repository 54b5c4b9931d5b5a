package com.syrolio.features.booking.triagequestionnaire.data.domain

import com.syrolio.features.booking.triagequestionnaire.data.schema.TriageAnswerSchema
import com.syrolio.features.booking.triagequestionnaire.usecase.TriageQuestionTypes
import java.io.Serializable

/**
 * A triage question as shown to the user. Passed to the question fragments as a Serializable
 * argument ("triageQuestion").
 */
interface TriageQuestion : Serializable {
    val questionText: String
    val subquestions: List<TriageSubQuestion>?
    val triggeringAnswer: String?
    val questionType: TriageQuestionTypes
    val answer: TriageAnswerSchema
    val required: Boolean
    val questionId: String
}
