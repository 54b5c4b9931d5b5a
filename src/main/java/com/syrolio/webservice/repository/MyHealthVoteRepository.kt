/*
 * Posts a My Health vote through MyHealthContentService and hands back the raw Response, so the
 * caller must check isSuccessful itself; only transport failures are thrown.
 */
package com.syrolio.webservice.repository

import com.syrolio.webservice.entities.MyHealthVoteDataSchema
import com.syrolio.webservice.retrofit.services.MyHealthContentService
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Response

class MyHealthVoteRepository @Inject constructor(
    private val myHealthContentService: MyHealthContentService
) {

    suspend fun sendVote(vote: MyHealthVoteDataSchema): Response<ResponseBody> =
        myHealthContentService.sendVote(vote)
}
