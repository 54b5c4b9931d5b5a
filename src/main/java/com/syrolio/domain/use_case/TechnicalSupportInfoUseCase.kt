/*
 * Exposes the technical support details as a flow, passed unchanged from the patient-state
 * repository.
 */
package com.syrolio.domain.use_case

import com.syrolio.domain.model.TechnicalSupportInfo
import com.syrolio.domain.repository.DcaRepository
import kotlinx.coroutines.flow.Flow

class TechnicalSupportInfoUseCase(private val dcaRepository: DcaRepository) {
    operator fun invoke(): Flow<TechnicalSupportInfo> = dcaRepository.getTechnicalSupportInfo()
}
