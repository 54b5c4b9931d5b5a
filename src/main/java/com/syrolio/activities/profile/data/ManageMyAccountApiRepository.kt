package com.syrolio.activities.profile.data

import com.syrolio.features.multipleGuardianship.data.schema.GuardianIdForDeleting
import retrofit2.HttpException
import javax.inject.Inject

class ManageMyAccountApiRepository @Inject constructor(
    private val manageMyAccountService: ManageMyAccountService
) {

    /**
     * Throws [HttpException] when the server does not accept the removal, so callers only see a
     * normal return on success.
     */
    suspend fun removeGuardianship(guardian: GuardianIdForDeleting) {
        val response = manageMyAccountService.removeGuardianship(guardian)
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
    }
}
