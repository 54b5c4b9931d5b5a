/*
 * Bundles patient, time zone, voucher code and healthcare provider strings together.
 */
package com.syrolio.features.booking.payment.ui.model

data class VoucherSchema(
    val patientId: String,
    val timeZoneId: String,
    val voucherCode: String,
    val healthcareProvider: String
)
