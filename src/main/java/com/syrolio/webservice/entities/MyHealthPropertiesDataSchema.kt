package com.syrolio.webservice.entities

/**
 * Properties of a My Health content item or of one of its sections. Sections only carry text and
 * backgroundImg.
 */
data class MyHealthPropertiesDataSchema(
    val subtitle: String?,
    val backgroundImg: String?,
    val contentType: String?,
    val partnerText: String?,
    val text: String?,
    val questions: List<QuestionSchema>?,
    val isRatingPopulated: Boolean,
    val partnerTextActions: List<PartnerTextActionSchema>?
) {
    data class QuestionSchema(
        val id: String,
        val text: String,
        val answers: List<AnswerSchema>?
    )

    data class AnswerSchema(
        val id: String,
        val text: String,
        val trackingFields: TrackingFieldsSchema
    )

    /** fakeDoorFeedback marks an answer offered only to measure interest. */
    data class TrackingFieldsSchema(val fakeDoorFeedback: Boolean)

    data class PartnerTextActionSchema(
        val text: String,
        val value: String
    )
}
