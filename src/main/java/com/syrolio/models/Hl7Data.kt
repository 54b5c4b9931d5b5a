package com.syrolio.models

/** A lab result document (HL7): when the sample was collected, general notes and the measured items. */
data class Hl7Data(
    val notes: List<String>,
    val collectedOn: String,
    val hl7Items: List<Hl7Item>
)

/** One measured value with its reference range. */
data class Hl7Item(
    val name: String,
    val value: String,
    val units: String,
    val upperRange: String,
    val lowerRange: String,
    val isOutsideRange: Boolean,
    val notes: List<String>
)

data class Hl7DataUiBinding(
    val notes: List<String>,
    val collectedOn: String?,
    val items: List<Hl7ItemUiBinding>
)

data class Hl7ItemUiBinding(
    val name: String,
    val value: String,
    val units: String,
    val range: String,
    val isOutsideRange: Boolean,
    val notes: List<String>
)
