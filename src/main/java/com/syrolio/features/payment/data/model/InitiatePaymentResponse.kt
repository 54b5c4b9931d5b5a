package com.syrolio.features.payment.data.model

/**
 * page holds Base64-encoded HTML; orderId is passed on unchanged as encodedOrderId.
 */
internal data class InitiatePaymentResponse(
    val page: String,
    val orderId: String,
)
