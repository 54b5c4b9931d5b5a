package com.syrolio.features.quickconsult.pathways.data.schema

/**
 * A pathway listed under a category. mobileIcon is a path on the pathways host.
 */
data class AffectedPathwaySchema(
    val id: String,
    val name: String,
    val strapline: String,
    val mobileIcon: String
) : java.io.Serializable
