/*
 * Schema of a nested question, which can nest further through subquestions; that list may be null.
 */
package com.syrolio.features.quickconsult.pathways.data.schema

data class SubquestionSchema(
    val id: String,
    val mandatory: Boolean,
    val text: String,
    val answer: AnswerSchema,
    val subquestions: List<SubquestionSchema>?,
    val patientInformation: String,
    val triggeringAnswer: String
)
