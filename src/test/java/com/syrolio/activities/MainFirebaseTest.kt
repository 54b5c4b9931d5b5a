/*
 * Launches the app for an account that is registered for pushes but has no stored push token, then
 * follows the launcher into MainActivity. It checks that the nav host sits on home and that the
 * default Firebase app was set up with the project id from resources.
 */
package com.syrolio.activities

import android.content.Context
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.syrolio.R
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** With notifications on and no push token yet, MainActivity sets up Firebase and asks it for one. */
@RunWith(RobolectricTestRunner::class)
class MainFirebaseTest {

    @Test
    fun first_start_with_notifications_on_initialises_firebase_and_opens_home() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        AppDriver().use { d ->
            d.signedIn(pushRegistered = true)
            // This runs after signedIn, so nothing that call writes brings the token back before
            // launch; commit writes synchronously, so the key is already gone when the app reads
            // it.
            context.getSharedPreferences("fcmSharedPreferences", Context.MODE_PRIVATE).edit().remove("fcmToken").commit()
            val main = d.follow(d.launch()) as MainActivity
            val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            assertEquals(R.id.nav_home, host.navController.currentDestination!!.id)
            // FirebaseApp.getInstance throws when no default app was initialised, so this line
            // also proves that setup happened.
            assertEquals(context.getString(R.string.project_id), FirebaseApp.getInstance().options.projectId)
        }
    }
}
