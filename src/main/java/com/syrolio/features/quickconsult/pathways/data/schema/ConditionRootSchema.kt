package com.syrolio.features.quickconsult.pathways.data.schema

/**
 * One condition of a rule: the question it looks at and the answers that meet it.
 */
data class ConditionRootSchema(
    val questionId: String,
    val values: List<String>
)
