/*
 * Holds a booked appointment's id and whether that booking needs payment.
 */
package com.syrolio.features.booking.patientselection.data

data class BookingResponseSchema(val appointmentId: String, val paymentInfo: PaymentInfo)
