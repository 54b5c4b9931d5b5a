/*
 * Lists pathways without their sections, alongside a totalItems count.
 */
package com.syrolio.features.quickconsult.pathways.data.schema

data class PathwayWithoutSectionsRootSchema(
    val totalItems: Int,
    val pathways: List<PathwayWithoutSectionsSchema>
)
