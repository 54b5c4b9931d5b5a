/*
 * Builds a GuardianWithWards request from a guardian's UI binding and a list of wards to drop,
 * keeping only the first string of each ward pair as its id.
 */
package com.syrolio.features.multipleGuardianship.data

import com.syrolio.features.multipleGuardianship.data.domain.GuardianWardsUiBinding
import com.syrolio.features.multipleGuardianship.data.schema.GuardianWithWards
import javax.inject.Inject
import kotlin.Pair

class MultipleGuardianShipMapper @Inject constructor() {

    fun mapToSchema(
        guardian: GuardianWardsUiBinding,
        wardsToRemove: List<Pair<String, String>>
    ): GuardianWithWards {
        return GuardianWithWards(
            guardianId = guardian.guardian.contactId,
            wardsToAdd = guardian.wards?.map { it.first } ?: listOf(),
            wardsToRemove = wardsToRemove.map { it.first }
        )
    }
}
