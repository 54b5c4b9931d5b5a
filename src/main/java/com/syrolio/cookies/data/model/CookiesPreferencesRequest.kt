/*
 * The five consent flags as a kotlinx.serialization model; every flag is required and none is
 * nullable.
 */
package com.syrolio.cookies.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CookiesPreferencesRequest(
    val necessary: Boolean,
    val functionality: Boolean,
    val experience: Boolean,
    val measurement: Boolean,
    val marketing: Boolean,
)
