/*
 * Serializable record of five nullable consent flags, one per cookie category, each accepting JSON
 * null.
 */
package com.syrolio.cookies.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CookiesPreferencesResponse (
    val necessary: Boolean?,
    val functionality: Boolean?,
    val experience: Boolean?,
    val measurement: Boolean?,
    val marketing: Boolean?
)
