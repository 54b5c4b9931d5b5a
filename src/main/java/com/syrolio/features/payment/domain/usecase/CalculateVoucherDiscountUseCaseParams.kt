/*
 * Bundles the four string inputs a voucher discount calculation takes.
 */
package com.syrolio.features.payment.domain.usecase

data class CalculateVoucherDiscountUseCaseParams(
    val patientId: String,
    val timezoneId: String,
    val voucherCode: String,
    val healthcareProvider: String,
)
