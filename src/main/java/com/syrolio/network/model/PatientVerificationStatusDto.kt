package com.syrolio.network.model

import kotlinx.serialization.Serializable

/** The patient's identity verification state, and whether they must verify now. */
@Serializable
data class PatientVerificationStatusDto(
    val verificationStatus: Int? = null,
    val patientNeedsVerification: Boolean = false
)
