/*
 * Gson reads and writes these as the JSON strings "0" and "1", while value keeps the same number
 * for fromInt lookups.
 */
package com.syrolio.webservice.entities

import com.google.gson.annotations.SerializedName

enum class AppointmentClassification(val value: Int) {
    @SerializedName("0")
    APPOINTMENT(0),

    @SerializedName("1")
    CLINICAL_ENCOUNTERS(1);

    companion object {
        /** An unknown value gives null. */
        fun fromInt(value: Int): AppointmentClassification? = entries.firstOrNull { it.value == value }
    }
}
