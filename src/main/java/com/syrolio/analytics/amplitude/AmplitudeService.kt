/*
 * Retrofit API that fetches, as a Single, the user properties the backend holds for Amplitude.
 */
package com.syrolio.analytics.amplitude

import com.syrolio.analytics.amplitude.model.AmplitudeUserProperties
import io.reactivex.Single
import retrofit2.http.GET

interface AmplitudeService {

    @GET("patient/analytics/amplitude/userProperties")
    fun getAmplitudeUserProperties(): Single<AmplitudeUserProperties>
}
