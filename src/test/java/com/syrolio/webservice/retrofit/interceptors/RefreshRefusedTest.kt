package com.syrolio.webservice.retrofit.interceptors

import com.syrolio.auth.login.ui.LoginActivity
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** TokenAuthenticator: when the refresh token is refused too, the session ends and sign-in comes back. */
@RunWith(RobolectricTestRunner::class)
class RefreshRefusedTest {

    @Test
    fun a_refused_refresh_ends_the_session_and_opens_login() {
        AppDriver().use { d ->
            d.expiredSession(refreshRefused = true)
            val main = d.openMain()
            d.until { main.isFinishing }
            assertTrue(d.backend.requests().contains("POST /Token"))
            // Main's way back to sign-in is the launch screen, which opens Login.
            assertEquals(LoginActivity::class.java, d.follow(main).javaClass)
        }
    }
}
