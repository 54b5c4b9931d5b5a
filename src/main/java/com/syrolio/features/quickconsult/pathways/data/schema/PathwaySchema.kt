/*
 * Body of the single-pathway request: the pathway's details, its category reference, its sections
 * and its version number.
 */
package com.syrolio.features.quickconsult.pathways.data.schema

data class PathwaySchema(
    val id: String,
    val name: String,
    val category: IdSchema,
    val strapline: String,
    val description: String,
    val mobileIcon: String?,
    val requirements: String,
    val sections: List<SectionSchema>,
    val version: Int
)
