/*
 * Exposes the patient's verification status as a flow, passed straight through from the
 * patient-state repository without any transformation.
 */
package com.syrolio.domain.use_case

import com.syrolio.domain.model.PatientVerificationStatus
import com.syrolio.domain.repository.DcaRepository
import kotlinx.coroutines.flow.Flow

class GetPatientVerificationStatusUseCase(private val dcaRepository: DcaRepository) {
    operator fun invoke(): Flow<PatientVerificationStatus> = dcaRepository.getPatientVerificationStatus()
}
