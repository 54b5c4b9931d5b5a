package com.syrolio.features.payment.domain.usecase

import com.syrolio.features.payment.data.model.ProductType

/**
 * Pays for the product either with a saved payment method or with the order of a completed card
 * page.
 */
data class MakePaymentParams(
    val paymentMethodId: String?,
    val orderId: String?,
    val productId: String,
    val productType: ProductType,
    val voucherCode: String?
)
