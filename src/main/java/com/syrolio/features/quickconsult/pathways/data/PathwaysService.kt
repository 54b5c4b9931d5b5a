/*
 * Retrofit calls to the pathways API: one fetches the category tree and one fetches a single
 * pathway by id, and both suspend until the body is parsed.
 */
package com.syrolio.features.quickconsult.pathways.data

import com.syrolio.features.quickconsult.pathways.data.schema.CategoryRootSchema
import com.syrolio.features.quickconsult.pathways.data.schema.PathwaySchema
import retrofit2.http.GET
import retrofit2.http.Path

interface PathwaysService {

    /**
     * An absolute URL here replaces the Retrofit base URL.
     */
    @GET("https://pathways-webapi.example/api/categories")
    suspend fun getCategories(): CategoryRootSchema

    /**
     * The pathway with its sections and questions.
     */
    @GET("https://pathways-webapi.example/api/pathways/{pathwayId}")
    suspend fun getPathway(@Path("pathwayId") pathwayId: String): PathwaySchema
}
