package com.syrolio.features.booking.triagequestionnaire.data.schema

/**
 * One answered question sent to the service recommendation endpoint.
 */
data class ServiceRecommendationAnswerSchema(
    val questionText: String,
    val parentQuestionText: String,
    val selectedAnswers: List<String>?,
    val possibleAnswers: List<String>?,
    val questionType: String
)
