/*
 * Push token and registration id are kept in the fcm preference file under fixed keys; each read
 * gives null until a value is stored.
 */
package com.syrolio.sharedpreferences.fcm

import android.content.SharedPreferences
import com.syrolio.sharedpreferences.BaseSharedPreferences
import javax.inject.Inject
import javax.inject.Named

class FCMSharedPreferences @Inject constructor(
    @Named("fcmSharedPreferences") sharedPreferences: SharedPreferences
) : BaseSharedPreferences(sharedPreferences), FCMSharedPreferencesContract {

    override fun getFcmToken(): String? = getString(KEY_TOKEN)

    /**
     * Storing null removes the key, so later reads return null again.
     */
    override fun storeFcmToken(token: String?) {
        saveString(KEY_TOKEN, token)
    }

    override fun storeFcmRegistrationId(registrationId: String?) {
        saveString(KEY_REGISTRATION_ID, registrationId)
    }

    override fun getFcmRegistrationId(): String? = getString(KEY_REGISTRATION_ID)

    /**
     * These strings name the saved entries; changing one leaves older values unread.
     */
    private companion object {
        const val KEY_TOKEN = "fcmToken"
        const val KEY_REGISTRATION_ID = "fcmRegistrationId"
    }
}
