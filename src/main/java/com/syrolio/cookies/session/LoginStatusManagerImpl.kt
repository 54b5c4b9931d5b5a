/*
 * Stores a one-way flag in SharedPreferences that records that the first login has happened; it
 * reads false until setFirstTimeLogin writes true.
 */
package com.syrolio.cookies.session

import android.content.SharedPreferences
import androidx.core.content.edit
import com.syrolio.util.annotations.ExcludeFromJacocoGeneratedReport
import javax.inject.Inject

@ExcludeFromJacocoGeneratedReport
class LoginStatusManagerImpl @Inject constructor(
    private val prefs: SharedPreferences,
) : LoginStatusManager {

    override suspend fun isFirstLoginDone() = prefs.getBoolean(KEY_IS_FIRST_LOGIN_DONE, false)

    override suspend fun setFirstTimeLogin() {
        prefs.edit {
            putBoolean(KEY_IS_FIRST_LOGIN_DONE, true)
        }
    }

    companion object {
        /**
         * Changing this string would orphan flags already saved under the old key.
         */
        private const val KEY_IS_FIRST_LOGIN_DONE = "if_first_time_login_done"
    }
}
