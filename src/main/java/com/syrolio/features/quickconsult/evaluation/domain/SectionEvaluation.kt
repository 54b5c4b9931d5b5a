/*
 * Domain result of evaluating a section, holding only its flag level.
 */
package com.syrolio.features.quickconsult.evaluation.domain

data class SectionEvaluation(
   val flagLevel : FlagLevel
)
