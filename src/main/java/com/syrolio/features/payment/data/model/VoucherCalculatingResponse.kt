/*
 * Holds a price, total price and currency from a voucher calculation.
 */
package com.syrolio.features.payment.data.model

data class VoucherCalculatingResponse(
    val price: Double,
    val totalPrice: Double,
    val currency: String
)
