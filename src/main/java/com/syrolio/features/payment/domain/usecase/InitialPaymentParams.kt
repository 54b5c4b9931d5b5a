package com.syrolio.features.payment.domain.usecase

import com.syrolio.features.payment.data.model.ProductType

/**
 * Starts a card payment for the product (an appointment id), with the accepted voucher if any.
 */
data class InitialPaymentParams(
    val productId: String,
    val productType: ProductType,
    val voucherCode: String?
)
