package com.syrolio.managers.shared_prefs

import android.content.Context
import com.syrolio.managers.SharedPrefManager
import javax.inject.Inject

/**
 * Writes to the same file and key as SharedPrefManager, so the two read each other's values.
 */
class SharedPrefManagerTemp @Inject constructor(private val appContext: Context) : SharedPrefManagerContractTemp {

    override fun storePromoBannerForCurrentUser(show: Boolean) {
        appContext.getSharedPreferences(SharedPrefManager.PREFERENCES_NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(SharedPrefManager.PROMO_BANNER_FOR_CURRENT_USER, show)
            .apply()
    }
}
