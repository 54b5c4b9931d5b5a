/*
 * Maps gender strings to constants; fromValue needs an exact, case-sensitive match, else returns
 * null.
 */
package com.syrolio.features.booking.healthconcern.data.enums

enum class Gender(val value: String?) {
    MALE("Male"),
    FEMALE("Female"),
    NOTSPECIFIED("NotSpecified");

    companion object {
        fun fromValue(value: String) = values().firstOrNull { it.value == value }
    }
}
