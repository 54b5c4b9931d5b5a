/*
 * Carries a voucher's price and total price, both in one currency.
 */
package com.syrolio.features.payment.domain.model

data class VoucherDiscount(
    val price: Double,
    val totalPrice: Double,
    val currency: String,
) {}
