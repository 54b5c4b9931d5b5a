/*
 * Wraps a single guardian id string in its own data class.
 */
package com.syrolio.features.multipleGuardianship.data.schema

data class GuardianIdForDeleting(
    val guardianId: String
)
