/*
 * Request body for one section: its id and its answered questions.
 */
package com.syrolio.features.quickconsult.evaluation.schema

data class ConsultationSectionEvaluationRequestSchema(
   val id: String,
   val questions : List<ConsultationQuestionSchema>
)
