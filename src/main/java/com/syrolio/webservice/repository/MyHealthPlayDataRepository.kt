/*
 * Fetches the play data of one My Health content item through MyHealthContentService, unchanged; a
 * failed request surfaces as the exception thrown by the suspend service call.
 */
package com.syrolio.webservice.repository

import com.syrolio.webservice.entities.MyHealthPlayDataSchema
import com.syrolio.webservice.retrofit.services.MyHealthContentService
import javax.inject.Inject

class MyHealthPlayDataRepository @Inject constructor(
    private val myHealthContentService: MyHealthContentService
) {

    suspend fun myHealthContentPlayData(contentId: String): MyHealthPlayDataSchema =
        myHealthContentService.getPlayData(contentId)
}
