/*
 * Serializable activation result that pairs an optional message with a non-null validation state.
 */
package com.syrolio.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PatientActivationStatusDto (
    val message: String?,
    val validationState: PatientValidationStateDto
)
