/*
 * Pairs a page string with the order id of an initiated payment.
 */
package com.syrolio.features.payment.domain.model

data class InitiatePaymentEntity(
    val page: String,
    val orderId: String
)
