/*
 * Holds notes, a collection date and schema items, and converts them into the Hl7Data model.
 */
package com.syrolio.webservice.entities

import com.syrolio.models.Hl7Data

data class Hl7DataSchema(
        val notes: List<String>?,
        val collectedOn: String = "Unknown",
        val hasPendingRevision: Boolean,
        val items: List<ItemSchema> = emptyList()
) {
    /**
     * Null notes become an empty list; hasPendingRevision is not passed into Hl7Data.
     */
    fun toHl7Data() = Hl7Data(
            notes ?: emptyList(),
            collectedOn,
            items.map { it.mapToHl7Item() }
    )
}
