/*
 * Gives callers a single method for pricing a voucher. It passes params unchanged to the
 * repository, so any failure the repository throws reaches the caller.
 */
package com.syrolio.features.payment.domain.usecase

import com.syrolio.features.payment.domain.PaymentRepository
import com.syrolio.features.payment.domain.model.VoucherDiscount
import javax.inject.Inject

class CalculateVoucherDiscountUseCase @Inject constructor(
    private val repository: PaymentRepository
) {
    suspend fun execute(params: CalculateVoucherDiscountUseCaseParams): VoucherDiscount =
        repository.calculateVoucherDiscount(params)
}
