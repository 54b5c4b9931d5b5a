/*
 * Loads pathway data from the service and maps it. Categories become selector rows, and a pathway
 * becomes either its domain form or its list of sections.
 */
package com.syrolio.features.quickconsult.pathways.ui

import com.syrolio.features.quickconsult.pathways.data.CategoriesMapper
import com.syrolio.features.quickconsult.pathways.data.PathwayCategoryUiMapper
import com.syrolio.features.quickconsult.pathways.data.PathwaysMapper
import com.syrolio.features.quickconsult.pathways.data.PathwaysService
import com.syrolio.features.quickconsult.pathways.domain.Pathway
import com.syrolio.features.quickconsult.pathways.domain.Section
import javax.inject.Inject

class PathwayCategoryUseCase @Inject constructor(
    private val service: PathwaysService,
    private val pathwaysMapper: PathwaysMapper,
    private val categoriesMapper: CategoriesMapper,
    private val pathwayCategoryUiMapper: PathwayCategoryUiMapper,
) {

    /**
     * Mapping happens in two steps: schemas become domain categories, then each category becomes
     * one selector row.
     */
    suspend fun getCategories(): List<PathwayUiBinding> =
        categoriesMapper.mapToDomain(service.getCategories()).map(pathwayCategoryUiMapper::fromCategory)

    suspend fun getPathwayById(pathwayId: String): Pathway =
        pathwaysMapper.mapToDomain(service.getPathway(pathwayId))

    /**
     * Fetches the whole pathway again, so calling both this and getPathwayById costs two requests
     * for the same id.
     */
    suspend fun getSectionsByPathwayId(pathwayId: String): List<Section> =
        pathwaysMapper.mapSectionToDomain(service.getPathway(pathwayId))
}
