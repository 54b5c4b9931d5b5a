/*
 * Pairs a drug's id with its name.
 */
package com.syrolio.features.quickconsult.pathways.data.schema

data class DrugRootSchema(
    val id: String,
    val name: String
)
