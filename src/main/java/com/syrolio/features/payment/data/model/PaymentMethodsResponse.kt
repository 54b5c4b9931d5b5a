/*
 * Pairs a saved payment method's ID with its card details.
 */
package com.syrolio.features.payment.data.model

data class PaymentMethodsResponse(
    val id: String,
    val methodDetails: PaymentMethodDetailsResponse
)
