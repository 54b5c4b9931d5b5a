/*
 * Immutable named rule, visible only within its module, pairing condition roots with drug roots.
 */
package com.syrolio.features.quickconsult.pathways.data.schema

internal data class DrugRuleSchema(
    val name: String,
    val conditions: List<ConditionRootSchema>,
    val drugs: List<DrugRootSchema>
)
