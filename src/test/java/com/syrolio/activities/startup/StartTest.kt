/*
 * Checks where a launch lands, depending on what is stored on the device. On a fresh install the
 * cookie banner comes first; accepting it leads to the welcome screen, reference data is fetched,
 * and the welcome screen's log-in button opens the login screen. With a stored access token and
 * consent given, the launch routes to the lock screen instead.
 */
package com.syrolio.activities.startup

import android.content.Context
import android.content.DialogInterface
import androidx.test.core.app.ApplicationProvider
import com.syrolio.R
import com.syrolio.auth.lock.ui.LockActivity
import com.syrolio.auth.login.ui.LoginActivity
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun fresh_install_asks_for_cookies_then_shows_welcome_whose_log_in_opens_login() {
        AppDriver().use { driver ->
            val splash = driver.launch()
            // The banner is looked for right after launch(), before any idling.
            val banner = ShadowAlertDialog.getLatestAlertDialog()
            assertTrue("the cookie banner is shown first", banner != null && banner.isShowing)
            banner.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Idling lets the acceptance be handled before following on from the splash screen.
            driver.idle()

            val welcome = driver.follow(splash)
            assertEquals(WelcomeActivity::class.java, welcome.javaClass)
            assertTrue(driver.texts(welcome).contains(welcome.getString(R.string.welcome_one_title)))
            // Country data is requested in the background; awaiting keeps the next assertion from
            // reading the request log too early.
            driver.await("reference data fetched") { driver.backend.requests().contains("GET /api/country") }
            assertTrue("reference data was fetched", driver.backend.requests().contains("GET /api/country"))

            welcome.findViewById<android.view.View>(R.id.login_btn).performClick()
            val loginIntent = shadowOf(welcome).nextStartedActivity
            // Checked by class name first, since the intent carries only the component until
            // d.start runs it.
            assertEquals(LoginActivity::class.java.name, loginIntent.component!!.className)
            val login = driver.start(loginIntent)
            assertTrue(driver.texts(login).containsAll(listOf(login.getString(R.string.enter_email), login.getString(R.string.log_in))))
        }
    }

    @Test
    fun stored_token_routes_to_the_lock_screen() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Both preferences are written with commit() before AppDriver is created, so they are in
        // place when the app launches.
        context.getSharedPreferences("access_prefs", Context.MODE_PRIVATE).edit().putString("access_token", "stored-token").commit()
        context.getSharedPreferences("iubenda_cmp_consent", Context.MODE_PRIVATE).edit().putBoolean("consentGiven", true).commit()
        AppDriver().use { driver ->
            val shown = driver.follow(driver.launch())
            assertEquals(LockActivity::class.java, shown.javaClass)
        }
    }
}
