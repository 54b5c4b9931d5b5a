package com.syrolio.managers

import android.content.Context
import com.syrolio.network.model.DcaPlanBenefitDto
import javax.inject.Inject

/**
 * Token storage of the new login module. It shares the "access_prefs" file with
 * webservice.managers.DcaTokenManager, so both see and clear the same token data.
 */
class DcaTokenManagerTemp @Inject constructor(private val appContext: Context) : TokenManagerTemp {

    private var benefits: List<DcaPlanBenefitDto> = emptyList()

    override fun cacheBenefits(benefits: List<DcaPlanBenefitDto>) {
        this.benefits = ArrayList(benefits)
    }

    override fun clearAccessInfo() {
        appContext.getSharedPreferences(ACCESS_PREFERENCES, Context.MODE_PRIVATE).edit().clear().apply()
    }

    private companion object {
        const val ACCESS_PREFERENCES = "access_prefs"
    }
}
