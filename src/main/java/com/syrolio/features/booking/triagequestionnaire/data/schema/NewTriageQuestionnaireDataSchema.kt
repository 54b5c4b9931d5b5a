package com.syrolio.features.booking.triagequestionnaire.data.schema

/**
 * One answered triage question stored with a booking.
 */
data class NewTriageQuestionnaireDataSchema(
    val questionText: String,
    val questionType: String,
    val parentQuestionText: String,
    val selectedAnswers: List<NewTriageSelectAnswerSchema>?,
    val possibleAnswers: List<String>?,
    val required: Boolean
)
