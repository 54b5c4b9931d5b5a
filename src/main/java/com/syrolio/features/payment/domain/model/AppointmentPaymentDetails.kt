/*
 * Appointment payment type, price, total, currency and whether a voucher can be added.
 */
package com.syrolio.features.payment.domain.model

data class AppointmentPaymentDetails(
    val paymentType: PaymentType,
    val price: Double,
    val totalPrice: Double,
    val currency: String,
    val canAddVoucher: Boolean,
)
