package com.syrolio.features.multipleGuardianship.usecase

import com.syrolio.features.multipleGuardianship.data.domain.GuardianWardsUiBinding
import com.syrolio.webservice.entities.DcaFamilyMember
import javax.inject.Inject

/**
 * The adult family members other than the plan holder who are guardians, each with their wards as (contact id, full name).
 * Ward ids that match no family member are skipped.
 */
class GetGuardianWithWardsUseCase @Inject constructor() {

    fun execute(familyMembers: List<DcaFamilyMember>?): List<GuardianWardsUiBinding> {
        val members = familyMembers.orEmpty()
        return members
            .filter { !it.isUnder18 && !it.isPrimary && !it.wards.isNullOrEmpty() }
            .map { guardian ->
                GuardianWardsUiBinding(
                    guardian,
                    guardian.wards.orEmpty().mapNotNull { wardId ->
                        members.firstOrNull { it.contactId == wardId }?.let { Pair(it.contactId, it.fullName) }
                    }.toMutableList()
                )
            }
    }
}
