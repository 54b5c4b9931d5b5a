/*
 * Pairs a user id with a set of cookie-category preferences in one immutable value.
 */
package com.syrolio.cookies.domain.usecase

import com.syrolio.cookies.domain.model.CookiesUserPreferences

data class CookiesUserPreferencesParams(
    val userId: String,
    val userPreferences: CookiesUserPreferences
)
