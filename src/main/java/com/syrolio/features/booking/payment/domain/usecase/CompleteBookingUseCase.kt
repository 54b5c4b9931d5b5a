/*
 * Wraps an appointment id in the request body and sends it through BookingPaymentService. Any
 * error from the call goes straight to the caller, which must be in a coroutine.
 */
package com.syrolio.features.booking.payment.domain.usecase

import com.syrolio.features.booking.payment.data.BookingPaymentService
import com.syrolio.features.booking.payment.data.model.CompleteBookingSchema
import javax.inject.Inject

class CompleteBookingUseCase @Inject constructor(
    private val service: BookingPaymentService
) {
    suspend fun execute(appointmentId: String) = service.completeBooking(CompleteBookingSchema(appointmentId))
}
