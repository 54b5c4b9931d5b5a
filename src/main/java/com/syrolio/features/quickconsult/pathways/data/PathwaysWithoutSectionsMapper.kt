/*
 * Maps pathway summaries from a schema variant without sections to the same domain Pathway that
 * PathwaysMapper builds, one per entry in the same order.
 */
package com.syrolio.features.quickconsult.pathways.data

import com.syrolio.features.quickconsult.pathways.data.schema.PathwayWithoutSectionsRootSchema
import com.syrolio.features.quickconsult.pathways.data.schema.PathwayWithoutSectionsSchema
import com.syrolio.features.quickconsult.pathways.domain.Pathway
import javax.inject.Inject

class PathwaysWithoutSectionsMapper @Inject constructor() {

    fun mapToDomain(schema: PathwayWithoutSectionsRootSchema): List<Pathway> {
        return schema.pathways.map { mapToDomain(it) }
    }

    fun mapToDomain(schema: PathwayWithoutSectionsSchema): Pathway {
        return Pathway(
            id = schema.id,
            title = schema.name,
            categoryId = schema.category,
            strapline = schema.strapline,
            description = schema.description,
            imageUrl = schema.mobileIcon,
            requirements = schema.requirements
        )
    }
}
