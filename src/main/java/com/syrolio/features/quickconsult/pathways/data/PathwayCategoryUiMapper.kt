/*
 * Builds the list-row binding for a category, so categories can appear in the same UI as pathways.
 */
package com.syrolio.features.quickconsult.pathways.data

import com.syrolio.features.quickconsult.pathways.domain.Category
import com.syrolio.features.quickconsult.pathways.ui.PathwayUiBinding
import javax.inject.Inject

class PathwayCategoryUiMapper @Inject constructor() {

    fun fromCategory(category: Category): PathwayUiBinding {
        return PathwayUiBinding(
            title = category.title,
            strapline = category.description,
            imageUrl = "https://pathways-webapi.example/api${category.imageUrl}",
            pathwayId = category.pathwayId,
            requirements = null,
            affectedPathways = category.affectedPathways,
        )
    }
}
