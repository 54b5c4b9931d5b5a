/*
 * Turns appointment payment details and an optional saved card into display strings for the
 * payment screen. map does its work on the given dispatcher, which defaults to
 * Dispatchers.Default. It builds each PaymentUiBinding field from appointmentPaymentDetails, and
 * makeCardText formats the masked card line.
 */
package com.syrolio.features.booking.payment.ui.model

import com.syrolio.R
import com.syrolio.features.payment.domain.model.PaymentMethod
import com.syrolio.features.payment.domain.model.PaymentMethodAndDetails
import com.syrolio.features.payment.domain.model.PaymentType
import com.syrolio.managers.ModelManager
import com.syrolio.util.UIUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PaymentUiBindingMapper {
    suspend fun map(
        paymentMethodAndDetails: PaymentMethodAndDetails,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ): PaymentUiBinding = withContext(dispatcher) {
        PaymentUiBinding(
            priceText = paymentMethodAndDetails.appointmentPaymentDetails.let { paymentDetails ->
                val currency = ModelManager.getCurrencyForKey(paymentDetails.currency)
                currency + UIUtils.getPriceFormat(paymentDetails.price)
            },
            totalPriceText = paymentMethodAndDetails.appointmentPaymentDetails.let { paymentDetails ->
                val currency = ModelManager.getCurrencyForKey(paymentDetails.currency)
                currency + UIUtils.getPriceFormat(paymentDetails.totalPrice)
            },
            voucherTextVisibility = paymentMethodAndDetails.appointmentPaymentDetails.canAddVoucher,
            planTextRes = when (paymentMethodAndDetails.appointmentPaymentDetails.paymentType) {
                PaymentType.PLAN_ANNUAL -> R.string.payment_plan_annual
                PaymentType.PLAN_MONTHLY -> R.string.payment_plan_monthly
                PaymentType.PLAN_PAY_AS_GO -> R.string.payment_plan_pay_as_go
            },
            cardText = paymentMethodAndDetails.paymentMethod?.let {
                makeCardText(it)
            }
        )
    }

    private fun makeCardText(paymentMethod: PaymentMethod): String {
        val expiredDateText = "${paymentMethod.expiryMonth}/${paymentMethod.expiryYear}"
        // Single-digit months get a leading zero, so month 3 prints as 03 and month 11 stays 11.
        // The year is printed as stored, and the result reads as the mask, then last4, then the
        // expiry in parentheses.
        val expiresText = if (paymentMethod.expiryMonth < 10) MONTH_PREFIX + expiredDateText else expiredDateText
        return CARD_NUMBER_MASK + paymentMethod.last4 + " (Expires " + expiresText + ")"
    }

    companion object {
        private const val MONTH_PREFIX = "0"
        private const val CARD_NUMBER_MASK = "**** **** **** "
    }
}
