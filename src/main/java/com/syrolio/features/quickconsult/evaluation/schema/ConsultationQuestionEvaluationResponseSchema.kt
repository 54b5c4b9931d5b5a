/*
 * Per-question result within a section response, unused by the mapper.
 */
package com.syrolio.features.quickconsult.evaluation.schema

data class ConsultationQuestionEvaluationResponseSchema(
   val id : String,
   val isEligibleToProceed: Boolean,
   val flagLevel: String
)
