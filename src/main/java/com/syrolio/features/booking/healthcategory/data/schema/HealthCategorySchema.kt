/*
 * Holds one health category's name, description and image URL; an empty URL shows no image.
 */
package com.syrolio.features.booking.healthcategory.data.schema

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class HealthCategorySchema(
    val name: String,
    val description: String,
    val imageUrl: String
)
