/*
 * Forwards the category and age to the concerns service and returns its list unchanged. Exceptions
 * from the call propagate to the caller, with no mapping or caching in between.
 */
package com.syrolio.features.booking.healthconcern.data

import com.syrolio.features.booking.healthconcern.data.schema.HealthConcernSchema
import javax.inject.Inject

/**
 * Injected with the service. It holds nothing else.
 */
class HealthConcernsApiRepository @Inject constructor(
    private val healthConcernsService: HealthConcernsService
) {
    suspend fun getHealthConcerns(healthCategory: String, age: Int): List<HealthConcernSchema> =
        healthConcernsService.getHealthConcerns(healthCategory, age)
}
