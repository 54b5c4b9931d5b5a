/*
 * Maps integer payment plan codes to enum constants through each constant's value field.
 */
package com.syrolio.features.payment.domain.model

enum class PaymentType(val value: Int) {
    PLAN_ANNUAL(0),
    PLAN_MONTHLY(1),
    PLAN_PAY_AS_GO(2);

    companion object {
        fun map(value: Int): PaymentType {
            val paymentType = entries.find { it.value == value }
            // Any other code, for example 3, throws instead of returning null.
            return paymentType ?: throw IllegalArgumentException("Unknown payment type value: $value")
        }
    }
}
