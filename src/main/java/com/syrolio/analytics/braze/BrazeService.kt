/*
 * Retrofit API that fetches, as a Single, the custom user attributes the backend holds for Braze.
 */
package com.syrolio.analytics.braze

import com.syrolio.analytics.braze.model.BrazeUserAttributes
import io.reactivex.Single
import retrofit2.http.GET

interface BrazeService {

    @GET("patient/analytics/braze/userAttributes")
    fun getBrazeProperties(): Single<BrazeUserAttributes>
}
