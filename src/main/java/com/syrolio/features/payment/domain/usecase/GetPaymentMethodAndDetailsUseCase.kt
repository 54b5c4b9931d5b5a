/*
 * Fetches both things the payment screen needs in a single call.
 */
package com.syrolio.features.payment.domain.usecase

import com.syrolio.features.payment.domain.PaymentRepository
import com.syrolio.features.payment.domain.model.PaymentMethodAndDetails
import javax.inject.Inject

/**
 * The saved payment method (if any) together with the price of the appointment.
 */
class GetPaymentMethodAndDetailsUseCase @Inject constructor(
    private val repository: PaymentRepository
) {
    suspend fun execute(params: GetPaymentMethodAndDetailsParams): PaymentMethodAndDetails {
        // The two requests run one after the other, method first. If either throws, nothing is
        // returned. A null method means no card is saved, which is still a valid result.
        val paymentMethod = repository.getPaymentMethod()
        val details = repository.getPaymentDetails(
            GetPaymentDetailsParams(params.patientId, params.timezoneId, params.clinicianType)
        )
        return PaymentMethodAndDetails(paymentMethod, details)
    }
}
