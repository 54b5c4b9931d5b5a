/*
 * Carries the fields of a payment request; paymentMethodId, orderId and voucherCode may be null.
 */
package com.syrolio.features.payment.data.model

data class PaymentRequest(
    val paymentMethodId: String?,
    val orderId: String?,
    val productId: String,
    val productType: String,
    val voucherCode: String?,
)
