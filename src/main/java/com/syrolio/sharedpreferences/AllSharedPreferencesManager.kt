/*
 * Splits the clearing of three preference stores into two calls, so push and security data can be
 * wiped apart from the login state.
 */
package com.syrolio.sharedpreferences

import com.syrolio.sharedpreferences.fcm.FCMSharedPreferences
import com.syrolio.sharedpreferences.login.LoginSharedPreferences
import com.syrolio.sharedpreferences.security.SecuritySharedPreferences
import javax.inject.Inject

/**
 * Clears the preference files that belong to a signed-in user.
 */
class AllSharedPreferencesManager @Inject constructor(
    private val fcmSharedPreferences: FCMSharedPreferences,
    private val securitySharedPreferences: SecuritySharedPreferences,
    private val loginSharedPreferences: LoginSharedPreferences
) {

    /**
     * Each clear takes effect in memory at once and reaches disk later; login data stays.
     */
    fun clearFcmAndSecurityPreferences() {
        fcmSharedPreferences.clear()
        securitySharedPreferences.clear()
    }

    fun clearLoginPreferences() {
        loginSharedPreferences.clear()
    }
}
