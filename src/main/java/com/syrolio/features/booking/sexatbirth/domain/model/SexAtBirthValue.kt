/*
 * Two sex-at-birth options, each with a domain and a display string; byDomainValue maps raw text
 * back to one.
 */
package com.syrolio.features.booking.sexatbirth.domain.model

enum class SexAtBirthValue(val domainValue: String, val displayValue: String) {
    MALE("Male", "Male"),
    FEMALE("Female", "Female");

    companion object {
        fun byDomainValue(domainValue: String?): SexAtBirthValue? {
            // Both sides are lowercased, so "MALE" finds MALE; null or unknown text yields null.
            val domainValueLowerCase = domainValue?.lowercase()
            return values().firstOrNull { it.domainValue.lowercase() == domainValueLowerCase }
        }
    }
}
