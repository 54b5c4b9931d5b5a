/*
 * Turns a parsed category root schema into domain Category objects, one per entry in the same
 * order. The category id becomes pathwayId and its mobile icon becomes imageUrl.
 */
package com.syrolio.features.quickconsult.pathways.data

import com.syrolio.features.quickconsult.pathways.data.schema.CategoryRootSchema
import com.syrolio.features.quickconsult.pathways.domain.Category
import javax.inject.Inject

class CategoriesMapper @Inject constructor() {

    fun mapToDomain(schema: CategoryRootSchema): List<Category> {
        return schema.categories.map { category ->
            Category(
                title = category.name,
                description = category.description,
                imageUrl = category.mobileIcon,
                pathwayId = category.id,
                affectedPathways = category.affectedPathways
            )
        }
    }
}
