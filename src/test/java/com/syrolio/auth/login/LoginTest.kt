/*
 * Exercises the login screen against the stub backend. The cases are a good sign-in that stores a
 * session and goes to the lock, a blank then wrong password, accounts still needing terms or
 * payment, a backend that demands a newer app, and the forgot-password link. openLogin follows a
 * first start from the launcher through Welcome, and logIn fills the Compose fields by test tag
 * and presses the button found by content description. Tests then read which activity starts next,
 * which requests reached the backend and whether the access preferences hold a token.
 * cookiesAlreadyAccepted runs before each test so no consent banner covers the screens.
 */
package com.syrolio.auth.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.syrolio.R
import com.syrolio.auth.lock.ui.LockActivity
import com.syrolio.auth.nextStarted
import com.syrolio.auth.waitForText
import com.syrolio.auth.waitUntil
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class LoginTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun cookiesAlreadyAccepted() {
        context.getSharedPreferences("iubenda_cmp_consent", Context.MODE_PRIVATE).edit().putBoolean("consentGiven", true).commit()
    }

    /** Launcher → Welcome → "Log in", as a first start without a session goes. */
    private fun AppDriver.openLogin(): Activity {
        // Without a stored session the launcher leads to Welcome; follow returns that activity.
        val welcome = follow(launch())
        welcome.findViewById<View>(R.id.login_btn).performClick()
        return start(shadowOf(welcome).nextStartedActivity)
    }

    private fun logIn(email: String, password: String) {
        compose.onNodeWithTag("LoginScreenEmailEditText").performTextReplacement(email)
        // A blank password leaves the field untouched instead of writing an empty string into it.
        if (password.isNotEmpty()) compose.onNodeWithTag("LoginScreenPasswordEditText").performTextReplacement(password)
        compose.onNodeWithContentDescription("LoginScreenLoginButton").performClick()
    }

    @Test
    fun valid_credentials_store_the_session_and_ask_for_the_pin_on_the_way_to_main() {
        AppDriver().use { d ->
            val login = d.openLogin()
            logIn(State.PATIENT_EMAIL, State.SEED_PASSWORD)

            val lock = compose.nextStarted(d, login)
            assertEquals(LockActivity::class.java.name, lock.component!!.className)
            assertTrue(lock.getBooleanExtra("keyNavigateFromLogin", false))
            // The token request and both status checks must all have reached the backend; other
            // requests and their order are not checked.
            assertTrue(d.backend.requests().containsAll(listOf("POST /Token", "GET /api/patient/verification/status",
                "GET /api/patient/signup/activationStatus")))
            val prefs = context.getSharedPreferences("access_prefs", Context.MODE_PRIVATE)
            // The stored access token must be one the backend actually issued, not just any
            // string.
            assertTrue(d.backend.state.accessTokens.containsKey(prefs.getString("access_token", null)))
        }
    }

    @Test
    fun empty_password_sends_nothing_and_a_wrong_one_shows_incorrect_details() {
        AppDriver().use { d ->
            val login = d.openLogin()
            logIn(State.PATIENT_EMAIL, "")
            compose.waitForIdle()
            // An empty password must stop the form before any token request goes out.
            assertFalse(d.backend.requests().contains("POST /Token"))

            compose.onNodeWithTag("LoginScreenPasswordEditText").performTextReplacement("wrong")
            compose.onNodeWithContentDescription("LoginScreenLoginButton").performClick()
            compose.waitForText(d, login.getString(R.string.login_wrong_credentials_error_message_title))
            // A wrong password keeps the user on Login and stores no token.
            assertTrue(shadowOf(login).nextStartedActivity == null)
            assertTrue(context.getSharedPreferences("access_prefs", Context.MODE_PRIVATE).getString("access_token", null) == null)
        }
    }

    @Test
    fun terms_not_accepted_open_the_terms_screen() {
        AppDriver().use { d ->
            val login = d.openLogin()
            logIn(State.TERMS_PENDING_EMAIL, State.SEED_PASSWORD)
            assertEquals("com.syrolio.activities.partnerportal.TermsAndConditionsActivity_", compose.nextStarted(d, login).component!!.className)
        }
    }

    @Test
    fun an_unpaid_plan_opens_the_payment_screen_and_keeps_no_session() {
        AppDriver().use { d ->
            d.backend.state.account(State.PATIENT_EMAIL).paymentRequired = true
            val login = d.openLogin()
            logIn(State.PATIENT_EMAIL, State.SEED_PASSWORD)
            var payment: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
            // Earlier starts for a result (Welcome's of Login) come first in the queue.
            compose.waitUntil(d) {
                compose.waitForIdle()
                // Each poll takes the next queued start-for-result and keeps it only if it targets
                // the payment screen, so earlier entries are consumed and skipped.
                payment = shadowOf(login).nextStartedActivityForResult?.takeIf { it.intent.component!!.className.endsWith("PaymentActivity_") }
                payment != null
            }
            assertEquals("com.syrolio.activities.signup.PaymentActivity_", payment!!.intent.component!!.className)
            assertEquals(145, payment!!.requestCode)
            // An account awaiting payment leaves no access token behind.
            assertTrue(context.getSharedPreferences("access_prefs", Context.MODE_PRIVATE).getString("access_token", null) == null)
        }
    }

    @Test
    fun an_outdated_app_must_upgrade_from_the_store() {
        AppDriver().use { d ->
            d.backend.state.minimumAppVersion = "99.0"
            val login = d.openLogin()
            logIn(State.PATIENT_EMAIL, State.SEED_PASSWORD)
            compose.waitForText(d, login.getString(R.string.login_update_app_dialog_title))
            compose.onNodeWithText(login.getString(R.string.login_update_app_dialog_btn)).performClick()
            val store = compose.nextStarted(d, login)
            assertEquals(Intent.ACTION_VIEW, store.action)
            // Only the store page prefix is checked; the query after it is free to vary.
            assertTrue(store.dataString!!.startsWith("https://play.google.com/store/apps/details"))
        }
    }

    @Test
    fun forgot_password_opens_the_reset_page() {
        AppDriver().use { d ->
            val login = d.openLogin()
            compose.onNodeWithContentDescription("LoginScreenForgotPasswordClickableText").performClick()
            // The link opens as an intent whose data is the reset page address.
            assertEquals("https://member.telehealth.example/Account/ForgotYourPassword", compose.nextStarted(d, login).dataString)
        }
    }
}
