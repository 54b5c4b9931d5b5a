/*
 * Lists patient validation states, and isValidate is true only for Validated.
 */
package com.syrolio.domain.model

enum class PatientValidationState {
    Insufficient,
    Awaiting,
    Validated,
    Unvalidated,
    Lapsed,
    SFTP;

    fun isValidate() = this == Validated
}
