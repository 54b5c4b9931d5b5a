/*
 * Wraps a non-null prescription identifier string in its own value type.
 */
package com.syrolio.fragments.prescriptions.data.schema

data class PrescriptionId(
    val prescriptionId: String
)
