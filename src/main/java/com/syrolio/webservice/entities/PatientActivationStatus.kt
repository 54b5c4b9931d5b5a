/*
 * Pairs a validation state with a message that may be null.
 */
package com.syrolio.webservice.entities

data class PatientActivationStatus(
        val message: String?,
        val validationState: DcaValidationState
)
