package com.syrolio.features.account.familymember.data

/**
 * Invitation of an over-18 family member (non partner plans).
 */
data class Over18DependantSchema(
    val titleId: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val birthDate: String?
)
