/*
 * Retrofit interface that fetches health concerns with one GET request, sending the category and
 * the non-null age as query parameters.
 */
package com.syrolio.features.booking.healthconcern.data

import com.syrolio.features.booking.healthconcern.data.schema.HealthConcernSchema
import retrofit2.http.GET
import retrofit2.http.Query

interface HealthConcernsService {

    @GET("patient/healthConcerns")
    suspend fun getHealthConcerns(
        @Query("healthCategory") healthCategory: String,
        @Query("age") age: Int
    ): List<HealthConcernSchema>
}
