/*
 * Immutable value holding a single string id, compared by value.
 */
package com.syrolio.features.quickconsult.pathways.data.schema

data class IdSchema(
    val id: String
)
