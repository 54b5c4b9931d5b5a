package com.syrolio.features.booking.triagequestionnaire.data.schema

/**
 * Body of the service recommendation request: the concern, the patient's age and the answers.
 */
data class ServiceRecommendationPostSchema(
    val healthConcern: String,
    val age: Int,
    val answers: List<ServiceRecommendationAnswerSchema>,
    val dcaReferenceNumber: String
)
