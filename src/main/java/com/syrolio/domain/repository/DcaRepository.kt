package com.syrolio.domain.repository

import com.syrolio.domain.model.PatientActivationStatus
import com.syrolio.domain.model.PatientVerificationStatus
import com.syrolio.domain.model.TechnicalSupportInfo
import kotlinx.coroutines.flow.Flow

/**
 * Patient state the app reads from the backend after sign-in, and the session flags derived from it.
 */
interface DcaRepository {
    fun getTechnicalSupportInfo(): Flow<TechnicalSupportInfo>

    fun getPatientVerificationStatus(): Flow<PatientVerificationStatus>

    fun getPatientActivationStatus(): Flow<PatientActivationStatus>

    /** Remembers whether the home screen should ask the patient to verify their identity. */
    suspend fun setShouldShowVerificationDialog(shouldShow: Boolean)

    /** Identifies the signed-in patient (reference number and plan benefits) to the analytics tools. */
    suspend fun setupAnalytics(referenceNumber: String?, planBenefitIds: String?)
}
