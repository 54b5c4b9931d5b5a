/*
 * Request body naming the product to pay for, with an optional voucher code.
 */
package com.syrolio.features.payment.data.model

data class InitiatePaymentRequest(
    val productType: String,
    val productId: String,
    val voucherCode: String?,
)
