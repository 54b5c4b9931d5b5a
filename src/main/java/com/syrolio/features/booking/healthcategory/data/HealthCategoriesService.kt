package com.syrolio.features.booking.healthcategory.data

import com.syrolio.features.booking.healthcategory.data.schema.HealthCategorySchema
import retrofit2.http.GET
import retrofit2.http.Query

interface HealthCategoriesService {

    /**
     * A null journey type is left out of the query.
     */
    @GET("patient/healthCategories")
    suspend fun getCategories(@Query("journeyType") journeyType: String?): List<HealthCategorySchema>
}
