/*
 * Holds the Base64-encoded payment page and the order ID it belongs to.
 */
package com.syrolio.features.payment.data.model

data class InitiatePaymentResponse(
    val page: String,
    val orderId: String,
)
