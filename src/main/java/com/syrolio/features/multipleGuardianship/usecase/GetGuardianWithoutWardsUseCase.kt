package com.syrolio.features.multipleGuardianship.usecase

import com.syrolio.webservice.entities.DcaFamilyMember
import javax.inject.Inject

/**
 * The adult family members other than the plan holder who are nobody's guardian.
 */
class GetGuardianWithoutWardsUseCase @Inject constructor() {

    fun execute(familyMembers: List<DcaFamilyMember>?): List<DcaFamilyMember> =
        familyMembers.orEmpty().filter { !it.isUnder18 && !it.isPrimary && it.wards.isNullOrEmpty() }
}
