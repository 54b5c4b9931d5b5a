package com.syrolio.features.core.network.model

import com.google.gson.annotations.SerializedName

// API Error Models
data class ApiErrorDto(
    @SerializedName("errorMessage")
    val message: String?,  // ✅ Maps "errorMessage" to "message"

    @SerializedName("error")
    val errorCode: String?,  // ✅ Maps "error" to "errorCode"

    @SerializedName("error_description")
    val errorDesc: String?,  // ✅ Maps "error_description" to "errorDesc"

    // Fallback when "errorMessage" is absent
    @SerializedName("message")
    val alternativeMessage: String?,

    @SerializedName("modelState")
    val modelState: Map<String, List<ErrorResponseItem>>?
)
