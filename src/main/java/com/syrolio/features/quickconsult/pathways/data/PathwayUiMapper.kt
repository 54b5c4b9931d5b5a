/*
 * Builds the same list-row binding as PathwayCategoryUiMapper, from either an affected-pathway
 * schema entry or a domain Pathway. Both paths prepend the fixed API base to the icon path and
 * leave affectedPathways empty.
 */
package com.syrolio.features.quickconsult.pathways.data

import com.syrolio.features.quickconsult.pathways.data.schema.AffectedPathwaySchema
import com.syrolio.features.quickconsult.pathways.domain.Pathway
import com.syrolio.features.quickconsult.pathways.ui.PathwayUiBinding
import javax.inject.Inject

class PathwayUiMapper @Inject constructor() {

    fun fromAffectedPathway(pathway: AffectedPathwaySchema): PathwayUiBinding {
        return PathwayUiBinding(
            title = pathway.name,
            strapline = pathway.strapline,
            imageUrl = "https://pathways-webapi.example/api${pathway.mobileIcon}",
            pathwayId = pathway.id,
            requirements = "",
            affectedPathways = emptyList(),
        )
    }

    fun fromPathway(pathway: Pathway): PathwayUiBinding {
        return PathwayUiBinding(
            title = pathway.title,
            strapline = pathway.strapline,
            imageUrl = "https://pathways-webapi.example/api${pathway.imageUrl!!}",
            pathwayId = pathway.id,
            requirements = pathway.requirements,
            affectedPathways = emptyList(),
        )
    }
}
