/*
 * Clinician kinds, each with a numeric domain code and a label string, plus lookups by that code,
 * by constant name or by provider-type abbreviation, and an analytics property value.
 */
package com.syrolio.features.booking.appointmentdetails.domain.enums

import com.syrolio.R

/**
 * Domain codes do not follow declaration order, so look up by value and not by ordinal: DOCTOR is
 * 0 although it is declared second.
 */
enum class ClinicianType(val domainValue: Int, val fullName: Int) {
    ACP(1, R.string.appointment_details_clinician_anp),
    DOCTOR(0, R.string.book_appt_confirm_doctor_label),
    MENTAL_HEALTH(3, R.string.appointment_details_clinician_mental),
    PHYSIO(2, R.string.appointment_details_clinician_physio);

    companion object {
        @JvmStatic
        fun byDomainValue(domainValue: Int): ClinicianType? {
            return entries.find { it.domainValue == domainValue }
        }

        fun byName(name: String): ClinicianType? {
            return entries.find { it.name == name }
        }

        /**
         * The match is exact and case-sensitive, so "gp" or any unlisted abbreviation gives null.
         */
        fun byProviderType(providerType: String): ClinicianType? {
            return when (providerType) {
                "GP" -> DOCTOR
                "PT" -> PHYSIO
                "ACP" -> ACP
                "MHP" -> MENTAL_HEALTH
                else -> null
            }
        }
    }
}

internal val ClinicianType.amplitudePropertyValue
    get() = when (this) {
        ClinicianType.ACP -> "acp"
        ClinicianType.DOCTOR -> "doctor"
        ClinicianType.MENTAL_HEALTH -> "mhp"
        ClinicianType.PHYSIO -> "pt"
}
