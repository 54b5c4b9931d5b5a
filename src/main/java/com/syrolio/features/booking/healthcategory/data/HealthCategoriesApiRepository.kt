/*
 * Hands the journey type, null included, straight to the categories service and returns its list
 * unchanged. Any failure of the call reaches the caller.
 */
package com.syrolio.features.booking.healthcategory.data

import com.syrolio.features.booking.healthcategory.data.schema.HealthCategorySchema
import javax.inject.Inject

class HealthCategoriesApiRepository @Inject constructor(
    private val healthCategoryService: HealthCategoriesService
) {
    suspend fun getCategories(journeyType: String?): List<HealthCategorySchema> =
        healthCategoryService.getCategories(journeyType)
}
