package com.syrolio.managers.utils

/**
 * Names of the preference files that hold a signed-in user's settings.
 */
object CacheKeys {
    const val FCM_SHARED_PREFERENCES_NAME = "fcmSharedPreferences"
    const val SECURITY_SHARED_PREFERENCES_NAME = "securitySharedPreferences"
}
