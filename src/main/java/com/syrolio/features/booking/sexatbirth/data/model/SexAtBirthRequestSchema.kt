/*
 * Pairs a patient id with a sex-at-birth string, built from a SexAtBirthValue by the companion
 * factory.
 */
package com.syrolio.features.booking.sexatbirth.data.model

import com.syrolio.features.booking.sexatbirth.domain.model.SexAtBirthValue

data class SexAtBirthRequestSchema(
    val patientId: String,
    val sexAtBirth: String
) {
    companion object {
        /**
         * Uses domainValue rather than displayValue, so the string matches what byDomainValue
         * parses.
         */
        fun mapToSchema(patientId: String, value: SexAtBirthValue): SexAtBirthRequestSchema {
            return SexAtBirthRequestSchema(
                patientId = patientId,
                sexAtBirth = value.domainValue
            )
        }
    }
}
