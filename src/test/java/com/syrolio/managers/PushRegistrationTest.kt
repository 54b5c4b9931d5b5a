/*
 * Checks that turning notifications on from the profile screen registers the stored FCM token with
 * the backend. The test seeds a session and a token with notifications off, then taps the
 * profile's notification footer, which opens the system settings for a result. It then turns
 * notifications on and returns that result. The app is expected to POST a registration, store the
 * returned id, and then PUT the platform.
 */
package com.syrolio.managers

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.syrolio.R
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Push registration from the profile: turning notifications on registers the device's FCM token. */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun enabling_notifications_in_the_profile_registers_the_device_token() {
        AppDriver().use { d ->
            val account = d.backend.state.accounts.values.first { it.email == "patient@telehealth.example" }
            val tokens = arrayOfNulls<String>(2)
            // issueSession fills tokens with the access token at index 0 and the refresh token at
            // index 1. Both are stored where the app reads its session.
            d.backend.state.issueSession(account, tokens)
            context.getSharedPreferences("access_prefs", Context.MODE_PRIVATE).edit()
                .putString("access_token", tokens[0]).putString("refresh_token", tokens[1]).commit()
            // The FCM token is seeded directly, so registration sends this known handle.
            context.getSharedPreferences("fcmSharedPreferences", Context.MODE_PRIVATE).edit().putString("fcmToken", "fcm-1").commit()
            val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
            notifications.setNotificationsEnabled(false)

            // The profile activity is started by its class name as a string, with the trailing
            // underscore.
            val profile = d.start(Intent().setClassName(context, "com.syrolio.activities.profile.ProfileInfoActivity_"))
            profile.findViewById<android.view.View>(R.id.notifications_footer_text_view).performClick()
            val settings = shadowOf(profile).nextStartedActivityForResult
            assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.intent.action)

            // Notifications are switched on before the result returns, so the profile sees them
            // enabled when it comes back.
            notifications.setNotificationsEnabled(true)
            shadowOf(profile).receiveResult(settings.intent, Activity.RESULT_OK, null)
            // The id is stored on the POST's answer; only the PUT that follows sets the platform.
            d.await("the registration stored and updated") {
                context.getSharedPreferences("fcmSharedPreferences", Context.MODE_PRIVATE).getString("fcmRegistrationId", null) != null
                    && synchronized(d.backend.state) { account.pushRegistrations.values.singleOrNull()?.get("platform") != null } }

            val registration = account.pushRegistrations.values.single()
            assertEquals("fcm-1", registration["handle"])
            // Read as Number, since the backend state may hold any numeric type for the platform.
            // It must equal 1.
            assertEquals(1, (registration["platform"] as Number).toInt())
            val stored = context.getSharedPreferences("fcmSharedPreferences", Context.MODE_PRIVATE).getString("fcmRegistrationId", null)
            // The id that the app stored must be the same id the backend gave the registration.
            assertEquals(registration["registrationId"], stored)
        }
    }
}
