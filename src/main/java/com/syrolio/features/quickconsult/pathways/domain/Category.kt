package com.syrolio.features.quickconsult.pathways.domain

import com.syrolio.features.quickconsult.pathways.data.schema.AffectedPathwaySchema

/**
 * A pathway category; pathwayId is the category's id.
 */
data class Category(
    val title: String,
    val description: String,
    val imageUrl: String,
    val pathwayId: String,
    val affectedPathways: List<AffectedPathwaySchema>
)
