/*
 * Converts consent choices between the SDK's string-id maps, the local enum-keyed form and
 * CookiesUserPreferences.
 */
package com.syrolio.cookies.util.model

import com.syrolio.cookies.domain.model.CookiesUserPreferences

/**
 * Unknown ids are dropped, so {"1": true, "9": false} yields {NECESSARY: true}; null input stays
 * null, not empty.
 */
internal fun mapToCookiesLocalPreferences(purposes: Map<String, Boolean>?) =
    CookiesLocalPreferences(
        purposes?.mapNotNull { (typeId, value) ->
            CookiesPurpose.fromId(typeId)?.let { purpose ->
                purpose to value
            }
        }?.toMap(),
    )

fun CookiesUserPreferences.toLocalPreferences(): CookiesLocalPreferences {
    return CookiesLocalPreferences(
        purposes = mapOf(
            CookiesPurpose.NECESSARY to necessary,
            CookiesPurpose.FUNCTIONALITY to functionality,
            CookiesPurpose.EXPERIENCE to experience,
            CookiesPurpose.MEASUREMENT to measurement,
            CookiesPurpose.MARKETING to marketing,
        ),
    )
}

/**
 * A purpose missing from the map, or a null map, becomes false, so a round trip through
 * toLocalPreferences returns the same five values.
 */
fun CookiesLocalPreferences.toUserPreferences(): CookiesUserPreferences {
    val map = purposes
    return CookiesUserPreferences(
        necessary = map?.get(CookiesPurpose.NECESSARY) ?: false,
        functionality = map?.get(CookiesPurpose.FUNCTIONALITY) ?: false,
        experience = map?.get(CookiesPurpose.EXPERIENCE) ?: false,
        measurement = map?.get(CookiesPurpose.MEASUREMENT) ?: false,
        marketing = map?.get(CookiesPurpose.MARKETING) ?: false,
    )
}
