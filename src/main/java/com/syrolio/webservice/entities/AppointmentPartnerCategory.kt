/*
 * Partner categories decoded from an integer code.
 */
package com.syrolio.webservice.entities

enum class AppointmentPartnerCategory(val partnerCategory: String) {
    STANDARD("Standard"),
    MEDICHECKS("medichecks");

    companion object {
        /**
         * Only 1 gives MEDICHECKS; every other value gives STANDARD.
         */
        @JvmStatic
        fun fromInt(value: Int) = if (value == 1) MEDICHECKS else STANDARD
    }
}
