/*
 * Exposes the patient's activation status as a flow, passed straight through from the
 * patient-state repository without any transformation.
 */
package com.syrolio.domain.use_case

import com.syrolio.domain.model.PatientActivationStatus
import com.syrolio.domain.repository.DcaRepository
import kotlinx.coroutines.flow.Flow

class GetPatientActivationStatusUseCase(private val dcaRepository: DcaRepository) {
    operator fun invoke(): Flow<PatientActivationStatus> = dcaRepository.getPatientActivationStatus()
}
