package com.syrolio.cookies.data.model

import com.syrolio.cookies.domain.model.CookiesUserPreferences

/**
 * A purpose the server left out counts as not accepted.
 */
fun CookiesPreferencesResponse.toDomain() = CookiesUserPreferences(
    necessary = necessary ?: false,
    functionality = functionality ?: false,
    experience = experience ?: false,
    measurement = measurement ?: false,
    marketing = marketing ?: false,
)
