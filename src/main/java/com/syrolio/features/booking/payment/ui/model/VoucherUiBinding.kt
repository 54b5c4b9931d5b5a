/*
 * Holds two display-ready strings: a price and a total price.
 */
package com.syrolio.features.booking.payment.ui.model

data class VoucherUiBinding (
    val priceText: String,
    val totalPriceText: String
)
