/*
 * Robolectric test of a session whose access token has expired and whose refresh the test backend
 * refuses. Opening main must lead to a POST /Token request and to main finishing. Following main
 * must reach the login screen, and signing in there must open a main screen that shows the
 * expected doctor text.
 */
package com.syrolio.webservice.retrofit.interceptors

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.syrolio.activities.MainActivity
import com.syrolio.activities.partnerportal.submitLogin
import com.syrolio.activities.partnerportal.throughLock
import com.syrolio.auth.login.ui.LoginActivity
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** TokenAuthenticator: when the refresh token is refused too, the session ends and sign-in comes back. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class RefreshRefusedTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun a_refused_refresh_ends_the_session_and_signing_in_again_reaches_main() {
        AppDriver().use { d ->
            d.expiredSession(refreshRefused = true)
            val main = d.openMain()
            d.until { main.isFinishing }
            // The token request shows that main finished after a refresh attempt, not for some
            // other reason.
            assertTrue(d.backend.requests().contains("POST /Token"))
            // Main's way back to sign-in is the launch screen, which opens Login.
            val login = d.follow(main)
            assertEquals(LoginActivity::class.java, login.javaClass)

            val signedIn = d.throughLock(compose) { d.submitLogin(compose, login, State.PATIENT_EMAIL) }
            assertEquals(MainActivity::class.java, signedIn.javaClass)
            d.until { d.texts(signedIn).any { it.startsWith("Dr Anna Clarke") } }
        }
    }
}
