/*
 * Hands the patient's reference number and plan benefit ids, either possibly null, to the
 * repository's analytics setup.
 */
package com.syrolio.domain.use_case

import com.syrolio.domain.repository.DcaRepository

class SetupAnalyticsUseCase(private val dcaRepository: DcaRepository) {
    suspend operator fun invoke(referenceNumber: String?, planBenefitIds: String?) =
        dcaRepository.setupAnalytics(referenceNumber, planBenefitIds)
}
