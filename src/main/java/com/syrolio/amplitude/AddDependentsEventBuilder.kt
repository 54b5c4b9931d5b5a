/*
 * Fills Amplitude events about family members. eventName goes to the base class, and each other
 * method adds string properties to the inherited trackingServiceEvent and returns the same builder
 * for chaining.
 */
package com.syrolio.amplitude

import com.syrolio.analytics.amplitude.AmplitudeEventBuilder
import com.syrolio.util.enums.AgeGroup
import javax.inject.Inject

class AddDependentsEventBuilder @Inject constructor() : AmplitudeEventBuilder(), AddDependentsServiceEventBuilder {

    override fun eventName(eventName: String): AddDependentsServiceEventBuilder {
        super.eventName(eventName)
        return this
    }

    /**
     * Every value is sent as text: the AgeGroup goes in through toString, and a true isAxaHp is
     * sent as "true".
     */
    override fun addedFamilyMember(familyMembersTotal: Int, familyMembersUsed: Int, ageBucket: AgeGroup, isAxaHp: Boolean): AddDependentsServiceEventBuilder {
        trackingServiceEvent.addProperty("family_members_total", familyMembersTotal.toString())
        trackingServiceEvent.addProperty("family_members_used", familyMembersUsed.toString())
        trackingServiceEvent.addProperty("age_bucket", ageBucket.toString())
        trackingServiceEvent.addProperty("is_axa_hp", isAxaHp.toString())
        return this
    }

    /**
     * Adds only the two counts, under the same keys that addedFamilyMember writes.
     */
    override fun navigatedToManageMyAccount(familyMembersTotal: Int, familyMembersUsed: Int): AddDependentsServiceEventBuilder {
        trackingServiceEvent.addProperty("family_members_total", familyMembersTotal.toString())
        trackingServiceEvent.addProperty("family_members_used", familyMembersUsed.toString())
        return this
    }
}
