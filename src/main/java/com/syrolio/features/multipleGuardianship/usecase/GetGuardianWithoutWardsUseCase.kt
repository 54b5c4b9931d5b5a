package com.syrolio.features.multipleGuardianship.usecase

import com.syrolio.webservice.entities.DcaFamilyMember
import javax.inject.Inject

/**
 * The adult family members who are nobody's guardian.
 */
class GetGuardianWithoutWardsUseCase @Inject constructor() {

    fun execute(familyMembers: List<DcaFamilyMember>?): List<DcaFamilyMember> =
        familyMembers.orEmpty().filter { !it.isUnder18 && it.wards.isNullOrEmpty() }
}
