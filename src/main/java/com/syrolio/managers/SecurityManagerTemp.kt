package com.syrolio.managers

import android.content.Context
import com.syrolio.managers.utils.CacheKeys
import javax.inject.Inject

/**
 * Security settings of the new login module, kept in the security preferences file.
 */
class SecurityManagerTemp @Inject constructor(private val appContext: Context) : SecurityManagerContractTemp {

    override fun saveLoginPreferencesConsentCompletion(completed: Boolean) {
        appContext.getSharedPreferences(CacheKeys.SECURITY_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(LOGIN_PREFERENCES_CONSENT_COMPLETION, completed)
            .apply()
    }
}

/**
 * Same key as LoginManagerTemp writes on logout.
 */
private const val LOGIN_PREFERENCES_CONSENT_COMPLETION = "loginPreferencesConsentCompletion"
