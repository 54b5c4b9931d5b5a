package com.syrolio.features.payment.ui

/**
 * Results reported by the payment page.
 */
interface PaymentWebViewCallback {
    fun onSuccess()
    fun onError(message: String)
}
