/*
 * Serializable record of a saved consent; the JSON key subject_id maps to subjectId.
 */
package com.syrolio.cookies.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CookiesSaveConsentResponse (
    val id: String,
    @SerialName("subject_id")
    val subjectId : String,
    val timestamp : String
)
