package com.syrolio.features.booking.patientselection.data

/**
 * Two flags: whether payment is required and whether international booking is locked.
 */
data class PaymentDetails(
        val isPaymentRequired: Boolean,
        val isInternationalBookingLocked: Boolean
)
