/*
 * Maps a lab result value whose fields may be null to an Hl7Item whose fields are not.
 */
package com.syrolio.webservice.entities

import com.syrolio.models.Hl7Item

/** One measured value of an HL7 lab result. */
data class ItemSchema(
    val name: String?,
    val value: String?,
    val units: String?,
    val upperRange: String?,
    val lowerRange: String?,
    val isOutsideRange: Boolean,
    val notes: List<String>?
) {
    /**
     * orEmpty turns each null string into an empty string and null notes into an empty list, while
     * isOutsideRange is copied unchanged. For example, units = null gives an Hl7Item whose units
     * is empty.
     */
    fun mapToHl7Item() = Hl7Item(
        name = name.orEmpty(),
        value = value.orEmpty(),
        units = units.orEmpty(),
        upperRange = upperRange.orEmpty(),
        lowerRange = lowerRange.orEmpty(),
        isOutsideRange = isOutsideRange,
        notes = notes.orEmpty()
    )
}
