/*
 * Holds an authentication result: access and refresh tokens with expiry and issue dates, plus
 * policy, consent, role and profile details, with every field nullable.
 */
package com.syrolio.domain.model

/**
 * Only the two status fields are mutable and default to null, so they can be omitted at
 * construction and assigned later.
 */
data class Token(
    val accessToken: String?,
    val refreshToken: String?,
    val expiresIn: Int?,
    val activePolicyId: String?,
    val planBenefitIds: String?,
    val isPublicHealthPatient: Boolean?,
    val hasUserGivenConsentToAnyNotification: Boolean?,
    val acceptedTermsAndConditions: Boolean?,
    val acceptedAnyTermsAndConditions: Boolean?,
    val hasUsedCorporateActivationCode: Boolean?,
    val expiryDate: String?,
    val issuedDate: String?,
    val profileCompletionStatus: Int?,
    val role: String?,
    val referenceNumber: String?,
    val brandName: String?, var patientVerificationStatus: PatientVerificationStatus?= null, var patientActivationStatus: PatientActivationStatus?= null)
