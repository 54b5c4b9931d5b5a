package com.syrolio.cookies.data

import com.syrolio.cookies.data.model.CookiesConsentRequest
import com.syrolio.cookies.data.model.CookiesPreferencesResponse
import com.syrolio.cookies.data.model.CookiesSaveConsentResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Cookie consent of the signed-in user kept on the server.
 */
interface CookiesService {

    /**
     * The user's stored consents, newest first.
     */
    @GET("patient/cookies/consent")
    suspend fun getConsent(@Query("userId") userId: String): List<CookiesPreferencesResponse>

    @POST("patient/cookies/consent")
    suspend fun setConsent(@Body request: CookiesConsentRequest): CookiesSaveConsentResponse
}
