package com.syrolio.webservice.retrofit.interceptors

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.syrolio.activities.MainActivity
import com.syrolio.managers.utils.CacheKeys
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver
import org.robolectric.Shadows.shadowOf

/**
 * A stored session whose access token has since expired (with [refreshRefused], its refresh token
 * too); the lock is off, so a cold start goes to Main. Returns the expired access token.
 */
internal fun AppDriver.expiredSession(refreshRefused: Boolean): String {
    val context = ApplicationProvider.getApplicationContext<Context>()
    context.getSharedPreferences("iubenda_cmp_consent", Context.MODE_PRIVATE).edit().putBoolean("consentGiven", true).commit()
    context.getSharedPreferences(CacheKeys.SECURITY_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
        .putBoolean("shouldShowLock", false).commit()
    shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
    val tokens = arrayOfNulls<String>(2)
    backend.state.issueSession(backend.state.account(State.PATIENT_EMAIL), tokens)
    context.getSharedPreferences("access_prefs", Context.MODE_PRIVATE).edit()
        .putString("access_token", tokens[0]).putString("refresh_token", tokens[1]).commit()
    backend.state.expire(tokens[0], if (refreshRefused) tokens[1] else null)
    return tokens[0]!!
}

/** Runs the main looper until [condition] holds (see [AppDriver.await]). */
internal fun AppDriver.until(condition: () -> Boolean) = try {
    await("the condition", condition = condition)
} catch (e: AssertionError) {
    throw AssertionError("condition not met; requests: ${backend.requests()}", e)
}

/** Launcher → Main, one screen at a time, stopping at Main. */
internal fun AppDriver.openMain(): MainActivity {
    var shown = launch()
    until { shadowOf(shown).nextStartedActivity?.let { shown = start(it) }; shown is MainActivity }
    return shown as MainActivity
}
