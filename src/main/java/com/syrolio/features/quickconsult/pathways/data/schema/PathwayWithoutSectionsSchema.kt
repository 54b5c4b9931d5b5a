package com.syrolio.features.quickconsult.pathways.data.schema

/**
 * A pathway as listed, with its category id and without its sections.
 */
data class PathwayWithoutSectionsSchema(
    val id: String,
    val name: String,
    val category: String,
    val strapline: String,
    val description: String,
    val mobileIcon: String?,
    val requirements: String
)
