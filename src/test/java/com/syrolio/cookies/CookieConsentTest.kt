/*
 * Tests the cookie consent banner and how the choice moves between the device, the Iubenda CMP
 * library and the backend account. The first test refuses optional purposes on the splash banner
 * and checks the CMP state. It then goes through Welcome to Login with no second banner and, after
 * login, expects a single consent record on the account with only necessary set to true. The
 * second test marks the first login as done, seeds a saved consent on the account and refuses on
 * Login's banner. It expects the saved choice to reach the CMP after login, with no new record
 * sent.
 */
package com.syrolio.cookies

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.iubenda.iab.IubendaCMP
import com.syrolio.R
import com.syrolio.auth.login.ui.LoginActivity
import com.syrolio.auth.nextStarted
import com.syrolio.auth.waitUntil
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** Cookie consent: the banner's choice is kept on the device and exchanged with the backend after login. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class CookieConsentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun logInAsPatient() {
        compose.onNodeWithTag("LoginScreenEmailEditText").performTextReplacement(State.PATIENT_EMAIL)
        compose.onNodeWithTag("LoginScreenPasswordEditText").performTextReplacement(State.SEED_PASSWORD)
        compose.onNodeWithContentDescription("LoginScreenLoginButton").performClick()
    }

    @Test
    fun necessary_only_on_the_splash_banner_is_kept_and_sent_after_the_first_login() {
        AppDriver().use { d ->
            val splash = d.launch()
            // The splash shows the banner as an AlertDialog, and its negative button is the
            // necessary-only choice.
            val banner = ShadowAlertDialog.getLatestAlertDialog()
            banner.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            d.idle()
            assertTrue(IubendaCMP.isPurposeEnabled(1))
            assertFalse("marketing refused", IubendaCMP.isPurposeEnabled(5))

            val welcome = d.follow(splash)
            welcome.findViewById<View>(R.id.login_btn).performClick()
            val login = d.start(shadowOf(welcome).nextStartedActivity)
            // assertSame on the dialog shows that no newer dialog was created on Login.
            assertSame("consent given: Login shows no banner", banner, ShadowAlertDialog.getLatestAlertDialog())
            logInAsPatient()
            compose.nextStarted(d, login)

            val account = d.backend.state.accounts[State.PATIENT_EMAIL]!!
            // The consent reaches the backend only some time after login, so the test polls the
            // account until a record arrives.
            compose.waitUntil(d) { account.cookieConsents.isNotEmpty() }
            val sent = account.cookieConsents.single()
            assertEquals(true, sent["necessary"])
            // Every optional category must be false; the map lookups follow the order of the
            // listed names.
            assertEquals(listOf(false, false, false, false), listOf("functionality", "experience", "measurement", "marketing").map { sent[it] })
        }
    }

    @Test
    fun login_without_consent_shows_the_banner_and_a_returning_user_gets_the_saved_choice() {
        // Written before the driver starts, so the app sees a user whose first login is already
        // done.
        context.getSharedPreferences("login_status_prefs", Context.MODE_PRIVATE).edit().putBoolean("if_first_time_login_done", true).commit()
        AppDriver().use { d ->
            val account = d.backend.state.accounts[State.PATIENT_EMAIL]!!
            // A consent record already on the backend with mixed choices; after login these
            // values, not the banner's refusal, must end up in the CMP.
            account.cookieConsents += mutableMapOf<String, Any>("id" to "c-1", "subject_id" to account.id, "timestamp" to "2026-01-01T00:00:00Z",
                "necessary" to true, "functionality" to true, "experience" to false, "measurement" to false, "marketing" to true)
            val login = d.start(Intent(context, LoginActivity::class.java))
            compose.waitForIdle()
            val banner = ShadowAlertDialog.getLatestAlertDialog()
            assertTrue("no consent stored: Login asks", banner != null && banner.isShowing)
            banner.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            assertFalse(IubendaCMP.isPurposeEnabled(5))

            logInAsPatient()
            compose.nextStarted(d, login)
            // Polls until the saved record's choices have reached the CMP.
            compose.waitUntil(d) { IubendaCMP.isPurposeEnabled(5) }
            assertTrue(IubendaCMP.isPurposeEnabled(2))
            assertFalse(IubendaCMP.isPurposeEnabled(3))
            assertEquals("the saved choice is kept, nothing new is sent", 1, account.cookieConsents.size)
        }
    }
}
