/*
 * Pairs a page string with an order identifier as one value.
 */
package com.syrolio.features.booking.payment.ui.model

data class InitiatePaymentUiModel(
    val page: String,
    val orderId: String
)
