/*
 * Asks the repository for the play data of one content item by its id and returns only the url
 * field, suspending until the response arrives.
 */
package com.syrolio.usecase.myhealth

import com.syrolio.webservice.repository.MyHealthPlayDataRepository

import javax.inject.Inject

class MyHealthPlayDataUseCase @Inject constructor(
    private val myHealthPlayDataRepository: MyHealthPlayDataRepository,
) {
    suspend fun myHealthContentPlayData(
        contentId: String,
    ): String {
        return myHealthPlayDataRepository.myHealthContentPlayData(
            contentId
        ).url
    }
}
