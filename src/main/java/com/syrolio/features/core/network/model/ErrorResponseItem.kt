/*
 * One error entry that pairs a message with its code as a string.
 */
package com.syrolio.features.core.network.model

data class ErrorResponseItem(
    val message: String, val errorCode: String
)
