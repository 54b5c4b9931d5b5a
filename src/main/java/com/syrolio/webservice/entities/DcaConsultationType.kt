/*
 * Maps integer codes to consultation types by a linear scan of the constants.
 */
package com.syrolio.webservice.entities

enum class DcaConsultationType(private val type: Int) {
    APPOINTMENT(0),
    QUICK_CONSULT(1),

    UNKNOWN(-1);

    companion object {
        /**
         * from(1) returns QUICK_CONSULT; any unmatched code, such as 5, falls back to UNKNOWN.
         */
        fun from(id: Int) : DcaConsultationType {
            return values().firstOrNull {
                it.type == id
            } ?: UNKNOWN
        }
    }
}
