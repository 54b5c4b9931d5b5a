/*
 * Declares the Retrofit call that removes a guardianship.
 */
package com.syrolio.activities.profile.data

import com.syrolio.features.multipleGuardianship.data.schema.GuardianIdForDeleting
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HTTP

/**
 * Account management calls made from the manage-my-account screen.
 */
interface ManageMyAccountService {

    @HTTP(method = "DELETE", path = "patient/guardianship", hasBody = true)
    suspend fun removeGuardianship(@Body guardian: GuardianIdForDeleting): Response<Unit>
}
