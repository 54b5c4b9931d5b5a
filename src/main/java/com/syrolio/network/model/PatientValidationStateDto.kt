/*
 * Patient validation states; kotlinx.serialization reads and writes them by constant name.
 */
package com.syrolio.network.model

import kotlinx.serialization.Serializable

@Serializable
enum class PatientValidationStateDto {
    Insufficient,
    Awaiting,
    Validated,
    Unvalidated,
    Lapsed,
    SFTP
}
