/*
 * Pairs each appointment partner category with a string label and maps an integer code to a
 * category.
 */
package com.syrolio.network.model

import kotlin.jvm.JvmStatic

enum class AppointmentPartnerCategory(val partnerCategory: String) {
    STANDARD("Standard"), MEDICHECKS("medichecks");

    companion object {
        @JvmStatic
        fun fromInt(value: Int): AppointmentPartnerCategory {
            // Only 1 yields MEDICHECKS; any other value, such as 0 or -5, falls back to STANDARD.
            return when (value) {
                1 -> MEDICHECKS
                else -> STANDARD
            }
        }
    }
}
