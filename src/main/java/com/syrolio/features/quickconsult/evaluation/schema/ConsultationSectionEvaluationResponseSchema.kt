/*
 * Section evaluation reply; flagLevel holds a colour string that FlagLevel.fromValue matches
 * exactly.
 */
package com.syrolio.features.quickconsult.evaluation.schema

data class ConsultationSectionEvaluationResponseSchema(
   val id: String,
   val isEligibleToProceed : Boolean,
   val flagLevel : String,
   val questionSchemas : List<ConsultationQuestionEvaluationResponseSchema>
)
