/*
 * Three boolean flags in the login preference file: signed in, show the verification prompt, and
 * verification urgent. Clearing the file, as AllSharedPreferencesManager.clearLoginPreferences
 * does, sets signed in and urgent back to false and the prompt back to shown.
 */
package com.syrolio.sharedpreferences.login

import android.content.SharedPreferences
import com.syrolio.sharedpreferences.BaseSharedPreferences
import javax.inject.Inject
import javax.inject.Named

class LoginSharedPreferences @Inject constructor(
    @Named("loginSharedPreferences") sharedPreferences: SharedPreferences
) : BaseSharedPreferences(sharedPreferences), LoginSharedPreferencesContract {

    /**
     * Unset reads as false, so a fresh install or a cleared file counts as signed out.
     */
    override fun getIsUserLoggedIn(): Boolean = getBoolean(KEY_LOGGED_IN)

    override fun storeUserLoggedIn(isLoggedIn: Boolean) {
        saveBoolean(KEY_LOGGED_IN, isLoggedIn)
    }

    /**
     * The verification prompt shows until the user turns it off.
     */
    override fun shouldShowVerificationDialog(): Boolean =
        sharedPreferences.getBoolean(KEY_SHOW_VERIFICATION_DIALOG, true)

    override fun setShouldShowVerificationDialog(shouldShow: Boolean) {
        saveBoolean(KEY_SHOW_VERIFICATION_DIALOG, shouldShow)
    }

    /**
     * Also false while unset.
     */
    override fun isVerificationUrgent(): Boolean = getBoolean(KEY_VERIFICATION_URGENT)

    override fun setVerificationUrgent(urgent: Boolean) {
        saveBoolean(KEY_VERIFICATION_URGENT, urgent)
    }

    /**
     * These strings name the saved entries; changing one loses stored values.
     */
    private companion object {
        const val KEY_LOGGED_IN = "isUserLoggedIn"
        const val KEY_SHOW_VERIFICATION_DIALOG = "shouldShowVerificationDialog"
        const val KEY_VERIFICATION_URGENT = "isVerificationUrgent"
    }
}
