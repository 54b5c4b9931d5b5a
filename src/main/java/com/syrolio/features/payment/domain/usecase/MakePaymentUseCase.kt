/*
 * Forwards the payment to the repository; it completes on success and throws on failure.
 */
package com.syrolio.features.payment.domain.usecase

import com.syrolio.features.payment.domain.PaymentRepository
import javax.inject.Inject

class MakePaymentUseCase @Inject constructor(
    private val repository: PaymentRepository
) {
    suspend fun execute(params: MakePaymentParams) = repository.makePayment(params)
}
