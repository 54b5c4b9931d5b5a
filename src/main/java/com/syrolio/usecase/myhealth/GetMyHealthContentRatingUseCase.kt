/*
 * Sends a user's content rating and reports whether the server answered with the expected status
 * code.
 */
package com.syrolio.usecase.myhealth

import com.syrolio.models.myhealth.rating.MyHealthRating
import com.syrolio.webservice.repository.MyHealthContentRepository
import javax.inject.Inject

class GetMyHealthContentRatingUseCase @Inject constructor(
        private val repository: MyHealthContentRepository) {

    companion object {
        /**
         * Only this exact code counts as success, so 200 or 201 would still give false.
         */
        private const val STATUS_CODE_CONTENT_CREATED = 204
    }

    /**
     * Suspends until the repository call returns.
     */
    suspend fun sendContentRating(rating: MyHealthRating): Boolean {
        val response = repository.sendContentRating(rating)
        return response.code() == STATUS_CODE_CONTENT_CREATED
    }
}
