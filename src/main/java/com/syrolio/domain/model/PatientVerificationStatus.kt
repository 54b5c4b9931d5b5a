/*
 * Holds a nullable verification status code and whether the patient needs verification.
 */
package com.syrolio.domain.model

data class PatientVerificationStatus(
    val verificationStatus: Int?,
    val patientNeedsVerification: Boolean
)
