package com.syrolio.sharedpreferences.fcm

/**
 * Push token of the device and the registration id the server gave for it.
 */
interface FCMSharedPreferencesContract {

    fun getFcmToken(): String?

    fun storeFcmToken(token: String?)

    fun storeFcmRegistrationId(registrationId: String?)

    fun getFcmRegistrationId(): String?
}
