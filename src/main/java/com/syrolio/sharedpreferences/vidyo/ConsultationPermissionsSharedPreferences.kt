/*
 * Records, per caller-chosen key, whether a consultation permission was already requested, as
 * booleans in its own preference file.
 */
package com.syrolio.sharedpreferences.vidyo

import android.content.SharedPreferences
import com.syrolio.sharedpreferences.BaseSharedPreferences
import javax.inject.Inject
import javax.inject.Named

class ConsultationPermissionsSharedPreferences @Inject constructor(
    @Named("consultationPermissionsSharedPreferences") sharedPreferences: SharedPreferences
) : BaseSharedPreferences(sharedPreferences), ConsultationPermissionsSharedPreferencesContract {

    /**
     * A key never stored reads as false, meaning not asked yet.
     */
    override fun getAskedForPermission(key: String): Boolean = getBoolean(key)

    override fun storeAskedForPermission(key: String, asked: Boolean) {
        saveBoolean(key, asked)
    }
}
