/*
 * One question in a request: its id and nullable answer values.
 */
package com.syrolio.features.quickconsult.evaluation.schema

data class ConsultationQuestionSchema(
   val id: String,
   val values : List<String>?
)
