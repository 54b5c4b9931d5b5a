/*
 * Immutable value of five Boolean cookie-category flags, compared field by field as a data class.
 */
package com.syrolio.cookies.domain.model

data class CookiesUserPreferences(
    val necessary: Boolean,
    val functionality: Boolean,
    val experience: Boolean,
    val measurement: Boolean,
    val marketing: Boolean,
)
