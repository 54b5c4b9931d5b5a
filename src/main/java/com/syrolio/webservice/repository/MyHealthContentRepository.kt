/*
 * Passes My Health content requests straight to MyHealthContentService without caching, retry or
 * mapping, so each suspend call returns or throws exactly as the service does.
 */
package com.syrolio.webservice.repository

import com.syrolio.models.myhealth.rating.MyHealthRating
import com.syrolio.webservice.entities.MyHealthContentDataSchema
import com.syrolio.webservice.retrofit.services.MyHealthContentService
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Response

class MyHealthContentRepository @Inject constructor(
    private val myHealthContentService: MyHealthContentService
) {

    suspend fun myHealthContentData(contentId: String): MyHealthContentDataSchema =
        myHealthContentService.getContent(contentId)

    /**
     * Returns the raw Response, so a non-2xx answer to a rating comes back as a value instead of
     * an exception.
     */
    suspend fun sendContentRating(rating: MyHealthRating): Response<ResponseBody> =
        myHealthContentService.sendRating(rating)
}
