/*
 * Sends an Amplitude event when a family member is added, picking the event name from the
 * logged-in user's type and whether the added person is over or under 18. Each public method reads
 * loginManager.loggedInUser on every call and maps the two handled user types to one of four
 * private senders; any other type sends nothing. Each event carries only a name, built through the
 * add-dependents event builder.
 */
package com.syrolio.managers.analytics

import com.syrolio.amplitude.AddDependentsServiceEventBuilder
import com.syrolio.analytics.amplitude.AmplitudeManager
import com.syrolio.managers.LoginManagerContract
import com.syrolio.webservice.entities.DcaUserType
import javax.inject.Inject

/**
 * Callers must invoke the send methods only when loginManager has a logged-in user, since its type
 * is read on every call.
 */
class AnalyticsManagerLC @Inject constructor(
    private val amplitudeManager: AmplitudeManager,
    private val addDependentsServiceEventBuilder: AddDependentsServiceEventBuilder,
    private val loginManager: LoginManagerContract,
) {

    fun sendAddOver18Event() {
        // The else branch makes every other user type a silent no-op.
        when (loginManager.loggedInUser.dcaUserType) {
            DcaUserType.AxaLC -> sendAddedFamilyMemberEventAxaLCOver18()
            DcaUserType.AxaLCBarclays -> sendAddedFamilyMemberEventAxaBarclaysOver18()
            else -> {}
        }
    }

    fun sendAddUnder18Event() {
        when (loginManager.loggedInUser.dcaUserType) {
            DcaUserType.AxaLC -> sendAddedFamilyMemberEventAxaLCUnder18()
            DcaUserType.AxaLCBarclays -> sendAddedFamilyMemberEventAxaBarclaysUnder18()
            else -> {}
        }
    }

    /**
     * Each sender builds an event with only a name set and sends it straight to Amplitude.
     */
    private fun sendAddedFamilyMemberEventAxaBarclaysOver18() {
        amplitudeManager.sendEventToAmplitude(
            addDependentsServiceEventBuilder.eventName("patient - add dependents - added family members  - is_northbank_over18_invite")
                .build()
        )
    }

    private fun sendAddedFamilyMemberEventAxaBarclaysUnder18() {
        amplitudeManager.sendEventToAmplitude(
            addDependentsServiceEventBuilder.eventName("patient - add dependents - added family members  - is_northbank_under18")
                .build()
        )
    }

    private fun sendAddedFamilyMemberEventAxaLCOver18() {
        amplitudeManager.sendEventToAmplitude(
            addDependentsServiceEventBuilder.eventName("patient - add dependents - added family members - is_Largecorp_over18_invite")
                .build()
        )
    }

    private fun sendAddedFamilyMemberEventAxaLCUnder18() {
        amplitudeManager.sendEventToAmplitude(
            addDependentsServiceEventBuilder.eventName("patient - add dependents - added family members - is_Largecorp_under18")
                .build()
        )
    }
}
