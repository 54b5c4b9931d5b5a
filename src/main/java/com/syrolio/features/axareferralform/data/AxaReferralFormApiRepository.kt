/*
 * Sends the self-referral form through a Retrofit service that each repository instance creates
 * once from the injected Retrofit; the suspend call returns when the server replies and throws
 * when the call fails.
 */
package com.syrolio.features.axareferralform.data

import com.syrolio.features.axareferralform.data.schema.AxaReferralFormSchema
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Sends the partner self-referral form.
 */
class AxaReferralFormApiRepository @Inject constructor(retrofit: Retrofit) {

    private val service: AxaReferralFormService = retrofit.create(AxaReferralFormService::class.java)

    suspend fun postAxaReferralForm(axaReferralForm: AxaReferralFormSchema) = service.postAxaReferralForm(axaReferralForm)

    interface AxaReferralFormService {
        @POST("patient/referral/selfReferralForm")
        suspend fun postAxaReferralForm(@Body axaReferralForm: AxaReferralFormSchema)
    }
}
