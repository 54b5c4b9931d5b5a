/*
 * Consent choices keyed by purpose; the mappers and savePreferences treat null like an empty map.
 */
package com.syrolio.cookies.util.model

data class CookiesLocalPreferences(
    val purposes: Map<CookiesPurpose, Boolean>?,
)
