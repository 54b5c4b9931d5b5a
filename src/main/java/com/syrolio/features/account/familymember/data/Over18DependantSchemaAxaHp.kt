package com.syrolio.features.account.familymember.data

/**
 * Invitation of an over-18 family member on the partner health plan.
 */
data class Over18DependantSchemaAxaHp(
    val titleId: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?
)
