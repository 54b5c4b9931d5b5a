/*
 * Copies each of the five consent flags one to one from the domain model into the serializable
 * request.
 */
package com.syrolio.cookies.domain.model

import com.syrolio.cookies.data.model.CookiesPreferencesRequest

fun CookiesUserPreferences.toRequest() = CookiesPreferencesRequest(
    necessary = necessary,
    functionality = functionality,
    experience = experience,
    measurement = measurement,
    marketing = marketing,
)
