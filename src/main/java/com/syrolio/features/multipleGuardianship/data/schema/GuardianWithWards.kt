/*
 * Holds one guardian id with lists of ward ids to add and remove.
 */
package com.syrolio.features.multipleGuardianship.data.schema

data class GuardianWithWards(
    val guardianId: String,
    val wardsToAdd: List<String>,
    val wardsToRemove: List<String>
)
