/*
 * Writes the session returned at sign-in into one preferences file and reads the access token back
 * from it. The biometric decline flag lives in a second file. storeAccessInfo copies the token
 * fields, the user name and a hash of the password in a single edit. Missing booleans become false
 * and a missing completion status becomes 0. Each call overwrites every key it writes.
 */
package com.syrolio.datastore.sharedPref

import android.content.SharedPreferences
import com.syrolio.extension.encodeWithSha256
import com.syrolio.network.model.TokenDto

/**
 * Session kept in "access_prefs" under the same keys the legacy token manager uses, so both
 * network stacks see one session. The biometric choice lives in the login preferences.
 */
class UserSessionStoreImpl(
    private val accessPreferences: SharedPreferences,
    private val loginPreferences: SharedPreferences
) : UserSessionStore {

    /**
     * Null when no token has been stored. The token is returned as written, without any check
     * against the stored expiry date.
     */
    override fun getAccessToken(): String? = accessPreferences.getString(KEY_ACCESS_TOKEN, null)

    override fun storeAccessInfo(token: TokenDto, username: String, password: String) {
        // All fields are put in one editor and applied at once. Where a token string is null,
        // putString removes that key instead of storing a value.
        accessPreferences.edit()
            .putString(KEY_USERNAME, username)
            .putString(KEY_PASSWORD, password.encodeWithSha256())
            .putString(KEY_ACCESS_TOKEN, token.accessToken)
            .putString(KEY_REFRESH_TOKEN, token.refreshToken)
            .putString(KEY_EXPIRY_DATE, token.expiryDate)
            .putString(KEY_ACTIVE_POLICY_ID, token.activePolicyId)
            .putString(KEY_PLAN_BENEFIT_IDS, token.planBenefitIds)
            .putString(KEY_BRAND_NAME, token.brandName)
            .putString(KEY_REFERENCE_NUMBER, token.referenceNumber)
            .putBoolean(KEY_ACCEPTED_TERMS, token.acceptedTermsAndConditions == true)
            .putBoolean(KEY_ACCEPTED_ANY_TERMS, token.acceptedAnyTermsAndConditions == true)
            .putInt(KEY_PROFILE_COMPLETION_STATUS, token.profileCompletionStatus ?: 0)
            .putBoolean(KEY_CONSENT_TO_ANY_NOTIFICATION, token.hasUserGivenConsentToAnyNotification == true)
            .apply()
    }

    /**
     * Only ever set to true; nothing in this class resets it.
     */
    override fun saveUserDeclinedToEnrollToBiometrics() {
        loginPreferences.edit().putBoolean(KEY_DECLINED_BIOMETRICS, true).apply()
    }

    /**
     * False until saveUserDeclinedToEnrollToBiometrics runs, because false is the default for a
     * missing key.
     */
    override fun getIfUserDeclinedToEnrollToBiometrics(): Boolean =
        loginPreferences.getBoolean(KEY_DECLINED_BIOMETRICS, false)

    /**
     * These key strings are the stored format: renaming one leaves existing values under the old
     * name, where the new name cannot read them.
     */
    private companion object {
        const val KEY_USERNAME = "username"
        const val KEY_PASSWORD = "password"
        const val KEY_ACCESS_TOKEN = "access_token"
        const val KEY_REFRESH_TOKEN = "refresh_token"
        const val KEY_EXPIRY_DATE = "expiry_date"
        const val KEY_ACTIVE_POLICY_ID = "activePolicyId"
        const val KEY_PLAN_BENEFIT_IDS = "planBenefitIds"
        const val KEY_BRAND_NAME = "brandName"
        const val KEY_REFERENCE_NUMBER = "referenceNumber"
        const val KEY_ACCEPTED_TERMS = "acceptedTermsAndConditions"
        const val KEY_ACCEPTED_ANY_TERMS = "acceptedAnyTermsAndConditions"
        const val KEY_PROFILE_COMPLETION_STATUS = "profileCompletionStatus"
        const val KEY_CONSENT_TO_ANY_NOTIFICATION = "hasUserGivenConsentToAnyNotification"
        const val KEY_DECLINED_BIOMETRICS = "userDeclinedToEnrollToBiometrics"
    }
}
