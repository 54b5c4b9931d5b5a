/*
 * Converts Hl7Data models into UI bindings. Each item is copied field by field, with its two
 * bounds joined into one range string. The collection timestamp is parsed as a UTC string and
 * reformatted for display.
 */
package com.syrolio.extension

import com.syrolio.models.Hl7Data
import com.syrolio.models.Hl7DataUiBinding
import com.syrolio.models.Hl7Item
import com.syrolio.models.Hl7ItemUiBinding
import com.syrolio.util.DateUtils

private fun formatDateString(collectedOn: String) =
    DateUtils.getExtendedFormattedDateTimeString(DateUtils.getDateFromUtcDateString(collectedOn))

/**
 * The lower bound comes first, e.g. lower "3.5" and upper "5.0" give "3.5 - 5.0".
 */
private fun getRange(upperRange: String, lowerRange: String) =
    "$lowerRange - $upperRange"

fun Hl7Data.hasItems(): Boolean = hl7Items.isNotEmpty()

private fun mapFromHl7Item(hl7Item: Hl7Item) = Hl7ItemUiBinding(
    name = hl7Item.name,
    value = hl7Item.value,
    units = hl7Item.units,
    range = getRange(hl7Item.upperRange, hl7Item.lowerRange),
    isOutsideRange = hl7Item.isOutsideRange,
    notes = hl7Item.notes
)

fun Hl7Data.mapToHl7DataUiBinding() = Hl7DataUiBinding(
    notes = notes,
    collectedOn = formatDateString(collectedOn),
    items = hl7Items.map(::mapFromHl7Item)
)
