/*
 * Holds display-ready payment texts; cardText can be reassigned after construction, while the
 * other fields are fixed.
 */
package com.syrolio.features.booking.payment.ui.model

import androidx.annotation.StringRes

data class PaymentUiBinding(
    val priceText: String,
    val totalPriceText: String,
    val voucherTextVisibility: Boolean,
    @StringRes val planTextRes: Int?,
    var cardText: String?
)
