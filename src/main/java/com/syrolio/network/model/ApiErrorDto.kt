/*
 * Models an API error body for kotlinx.serialization, mapping the JSON keys errorMessage, error
 * and error_description to nullable string fields.
 */
package com.syrolio.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiErrorDto(
    @SerialName("errorMessage") val message: String?,
    @SerialName("error") val errorCode: String?,
    @SerialName("error_description") val errorDesc: String?
)
