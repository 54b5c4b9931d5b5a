/*
 * Holds a single appointment identifier string as an immutable value.
 */
package com.syrolio.features.booking.payment.data.model

data class CompleteBookingSchema(val appointmentId: String)
