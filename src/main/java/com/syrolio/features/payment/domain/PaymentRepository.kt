/*
 * Defines the payment operations that the use cases call. Each is a suspend function, and in
 * PaymentRepositoryImpl each one is backed by a single service request.
 */
package com.syrolio.features.payment.domain

import com.syrolio.features.payment.domain.model.AppointmentPaymentDetails
import com.syrolio.features.payment.domain.model.InitiatePaymentEntity
import com.syrolio.features.payment.domain.model.PaymentMethod
import com.syrolio.features.payment.domain.model.VoucherDiscount
import com.syrolio.features.payment.domain.usecase.CalculateVoucherDiscountUseCaseParams
import com.syrolio.features.payment.domain.usecase.GetPaymentDetailsParams
import com.syrolio.features.payment.domain.usecase.InitialPaymentParams
import com.syrolio.features.payment.domain.usecase.MakePaymentParams

/**
 * Failures are thrown as ApiException (server answered with an error) or NoInternetException.
 */
interface PaymentRepository {
    /**
     * The first saved card, or null when none is saved.
     */
    suspend fun getPaymentMethod(): PaymentMethod?

    suspend fun getPaymentDetails(params: GetPaymentDetailsParams): AppointmentPaymentDetails

    /**
     * Returns the price after applying the voucher code given in params.
     */
    suspend fun calculateVoucherDiscount(params: CalculateVoucherDiscountUseCaseParams): VoucherDiscount

    /**
     * The result holds the payment page and the order id.
     */
    suspend fun initiatePayment(params: InitialPaymentParams): InitiatePaymentEntity

    /**
     * Completes when the payment request succeeds; any failure is thrown.
     */
    suspend fun makePayment(params: MakePaymentParams)
}
