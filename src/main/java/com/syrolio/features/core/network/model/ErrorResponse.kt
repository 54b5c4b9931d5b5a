/*
 * Error body with a top-level message and lists of error items grouped under string keys.
 */
package com.syrolio.features.core.network.model

data class ErrorResponse(
    val message: String,
    val modelState: Map<String, List<ErrorResponseItem>>
)
