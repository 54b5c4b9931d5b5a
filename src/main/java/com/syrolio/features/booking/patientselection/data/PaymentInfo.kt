/*
 * Holds a single flag saying whether payment is required.
 */
package com.syrolio.features.booking.patientselection.data

data class PaymentInfo(val paymentRequired: Boolean)
