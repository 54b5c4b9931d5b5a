package com.syrolio.cookies.data.model

import kotlinx.serialization.Serializable

/**
 * Whose consent is saved: the user id.
 */
@Serializable
data class CookiesSubjectRequest(
    val id: String,
)
