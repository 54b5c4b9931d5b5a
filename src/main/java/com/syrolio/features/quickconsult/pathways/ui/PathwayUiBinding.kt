package com.syrolio.features.quickconsult.pathways.ui

import com.syrolio.features.quickconsult.pathways.data.schema.AffectedPathwaySchema
import java.io.Serializable

/**
 * One row of the pathway selector: a category (with the pathways it holds) or a single pathway
 * (affectedPathways empty). It travels as the selector's "availablePathways" argument.
 */
data class PathwayUiBinding(
    val title: String,
    val strapline: String,
    val imageUrl: String,
    val pathwayId: String,
    val requirements: String?,
    val affectedPathways: List<AffectedPathwaySchema>,
) : Serializable {
    val name: String
        get() = title
}
