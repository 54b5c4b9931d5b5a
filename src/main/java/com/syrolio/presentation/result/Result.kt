/*
 * Pairs a status with an optional payload or error value.
 */
package com.syrolio.presentation.result

data class Result<T>(
    val status: Status,
    val data: T? = null,
    val error: Error? = null
)
