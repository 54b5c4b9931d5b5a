/*
 * Starts a card payment by forwarding params to the repository. The returned entity carries the
 * page and the order id.
 */
package com.syrolio.features.payment.domain.usecase

import com.syrolio.features.payment.domain.PaymentRepository
import com.syrolio.features.payment.domain.model.InitiatePaymentEntity
import javax.inject.Inject

class InitiatePaymentUseCase @Inject constructor(
    private val repository: PaymentRepository
) {
    suspend fun execute(params: InitialPaymentParams): InitiatePaymentEntity = repository.initiatePayment(params)
}
