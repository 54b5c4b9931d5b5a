/*
 * Immutable root pairing an integer totalItems count with a list of pathway schemas.
 */
package com.syrolio.features.quickconsult.pathways.data.schema

data class PathwayRootSchema(
    val totalItems: Int,
    val pathways: List<PathwaySchema>
)
