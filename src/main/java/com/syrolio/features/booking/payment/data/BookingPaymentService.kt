/*
 * Declares the Retrofit call that confirms a paid booking. It has no Response wrapper, so a
 * non-2xx reply is thrown rather than returned.
 */
package com.syrolio.features.booking.payment.data

import com.syrolio.features.booking.payment.data.model.CompleteBookingSchema
import retrofit2.http.Body
import retrofit2.http.PUT

interface BookingPaymentService {

    /**
     * Confirms a booking whose payment went through.
     */
    @PUT("patient/appointment/completeBooking")
    suspend fun completeBooking(@Body body: CompleteBookingSchema)
}
