package com.syrolio.domain.model

import java.io.Serializable

/**
 * Profile completion as a bit set (GET patient/profileCompletion/status, token claim
 * "profileCompletionStatus"): 1 contact details, 2 GP details, 4 emergency contact; 7 is complete.
 */
data class DcaProfileCompletionStatus(val profileCompletionStatus: Int) : Serializable {

    fun areContactDetailsComplete(): Boolean = profileCompletionStatus and CONTACT_DETAILS != 0

    fun areGpDetailsComplete(): Boolean = profileCompletionStatus and GP_DETAILS != 0

    fun areEmergencyContactDetailsComplete(): Boolean = profileCompletionStatus and EMERGENCY_CONTACT != 0

    val isProfileComplete: Boolean
        get() = profileCompletionStatus and COMPLETE == COMPLETE

    private companion object {
        const val CONTACT_DETAILS = 1
        const val GP_DETAILS = 2
        const val EMERGENCY_CONTACT = 4
        const val COMPLETE = CONTACT_DETAILS or GP_DETAILS or EMERGENCY_CONTACT
    }
}
