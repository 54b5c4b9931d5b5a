/*
 * Declares the Retrofit call that stores sex at birth. It returns the raw Response, so a non-2xx
 * status arrives as a value, not an exception.
 */
package com.syrolio.features.booking.sexatbirth.data

import com.syrolio.features.booking.sexatbirth.data.model.SexAtBirthRequestSchema
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

interface SexAtBirthService {

    @PUT("patient/sexAtBirth")
    suspend fun putSexAtBirth(@Body request: SexAtBirthRequestSchema): Response<Unit>
}
