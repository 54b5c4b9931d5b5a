/*
 * Picks the first item of the first modelState list, or null when either is empty.
 */
@file:JvmName("ErrorResponseKt")

package com.syrolio.features.core.network.model

fun ErrorResponse.errorItem(): ErrorResponseItem? {
    return this.modelState.values.firstOrNull()?.firstOrNull()
}
