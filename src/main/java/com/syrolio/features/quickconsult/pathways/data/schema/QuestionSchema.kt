/*
 * Immutable question value holding its text, reference notes, mandatory flag, one answer schema
 * and subquestions.
 */
package com.syrolio.features.quickconsult.pathways.data.schema

data class QuestionSchema(
    val id: String,
    val mandatory: Boolean,
    val clinicalReference: String,
    val patientInformation: String,
    val text: String,
    val answer: AnswerSchema,
    val subquestions: List<SubquestionSchema>
)
