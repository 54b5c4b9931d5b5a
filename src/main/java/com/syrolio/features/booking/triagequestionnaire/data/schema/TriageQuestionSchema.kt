package com.syrolio.features.booking.triagequestionnaire.data.schema

/**
 * One question of the triage questionnaire as the server sends it. Subquestions nest to any depth.
 */
data class TriageQuestionSchema(
    val questionText: String,
    val questionType: String,
    val triggeringAnswer: String?,
    val answer: TriageAnswerSchema,
    val subquestions: List<TriageQuestionSchema>?,
    val required: Boolean
)
