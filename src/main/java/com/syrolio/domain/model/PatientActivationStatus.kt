/*
 * Pairs an optional message with a patient validation state.
 */
package com.syrolio.domain.model

data class PatientActivationStatus(
    val message: String?,
    val validationState: PatientValidationState
)
