package com.syrolio.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Answer of the token endpoint.
 */
@Serializable
data class TokenDto(
    @SerialName("access_token") val accessToken: String? = null,
    @SerialName("refresh_token") val refreshToken: String? = null,
    @SerialName("expires_in") val expiresIn: Int? = null,
    val activePolicyId: String? = null,
    val planBenefitIds: String? = null,
    val isPublicHealthPatient: Boolean? = null,
    val hasUserGivenConsentToAnyNotification: Boolean? = null,
    val acceptedTermsAndConditions: Boolean? = null,
    val acceptedAnyTermsAndConditions: Boolean? = null,
    val hasUsedCorporateActivationCode: Boolean? = null,
    @SerialName(".expires") val expiryDate: String? = null,
    @SerialName(".issued") val issuedDate: String? = null,
    val profileCompletionStatus: Int? = null,
    val role: String? = null,
    val referenceNumber: String? = null,
    val brandName: String? = null
)
