/*
 * Declares splitting plan benefit ids into an array, two kinds of logout, suspending user and
 * analytics setup, and reading the logged-in user id.
 */
package com.syrolio.managers

import com.syrolio.network.model.TrackingAndBenefitsData

interface LoginManagerContractTemp {
    fun getPlanBenefitIdArray(planBenefitIds: String): Array<String>

    fun logout()

    fun logoutUserSilently()

    suspend fun setupAnalyticsAndUser(referenceNumber: String, trackingAndBenefitsData: TrackingAndBenefitsData)

    fun getLoggedInUserId(): String?
}
