/*
 * Serializable payload that pairs the consenting subject with their cookie preferences.
 */
package com.syrolio.cookies.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CookiesConsentRequest(
    val subject: CookiesSubjectRequest,
    val preferences: CookiesPreferencesRequest,
)
