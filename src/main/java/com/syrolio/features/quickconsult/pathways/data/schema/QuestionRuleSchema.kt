/*
 * Immutable value holding a name, a flag and its root condition schemas.
 */
package com.syrolio.features.quickconsult.pathways.data.schema

data class QuestionRuleSchema(
    val name: String,
    val flag: String,
    val conditions: List<ConditionRootSchema>
)
