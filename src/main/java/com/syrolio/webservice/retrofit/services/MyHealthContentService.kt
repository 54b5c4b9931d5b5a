/*
 * Declares the My Health content calls as Retrofit suspend functions. Calls returning a schema
 * type throw an HttpException on a non-2xx status. sendVote and sendRating instead return the
 * Response for any status, so their callers must check it.
 */
package com.syrolio.webservice.retrofit.services

import com.syrolio.models.myhealth.rating.MyHealthRating
import com.syrolio.webservice.entities.MyHealthContentDataSchema
import com.syrolio.webservice.entities.MyHealthPlayDataSchema
import com.syrolio.webservice.entities.MyHealthVoteDataSchema
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface MyHealthContentService {

    @GET("myHealth/content/{contentId}")
    suspend fun getContent(@Path("contentId") contentId: String): MyHealthContentDataSchema

    @GET("myHealth/content/{contentId}/play")
    suspend fun getPlayData(@Path("contentId") contentId: String): MyHealthPlayDataSchema

    @POST("myHealth/content/vote")
    suspend fun sendVote(@Body vote: MyHealthVoteDataSchema): Response<ResponseBody>

    @POST("myHealth/content/rating")
    suspend fun sendRating(@Body rating: MyHealthRating): Response<ResponseBody>
}
