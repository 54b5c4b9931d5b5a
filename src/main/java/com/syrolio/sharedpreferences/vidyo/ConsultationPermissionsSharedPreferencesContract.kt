package com.syrolio.sharedpreferences.vidyo

/**
 * Remembers which consultation permissions the user has already been asked for.
 */
interface ConsultationPermissionsSharedPreferencesContract {

    fun getAskedForPermission(key: String): Boolean

    fun storeAskedForPermission(key: String, asked: Boolean)
}
