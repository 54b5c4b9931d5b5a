/*
 * Robolectric tests of recovering from an expired access token. The first test starts main with an
 * expired session whose refresh the backend allows and waits for the doctor text. It then checks
 * that a new access token is stored in access_prefs, that the backend knows it, and that it came
 * from a POST /Token call. The second test signs in, expires the stored token while main is open,
 * and checks that the prescriptions tab still loads after exactly one refresh.
 */
package com.syrolio.webservice.retrofit.interceptors

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.syrolio.R
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** TokenAuthenticator on the app's API client and on the older request path: a 401 refreshes the session and sends the call again. */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {

    @Test
    fun an_expired_access_token_is_refreshed_and_the_call_sent_again() {
        AppDriver().use { d ->
            val expired = d.expiredSession(refreshRefused = false)
            val main = d.openMain()
            d.until { d.texts(main).any { it.startsWith("Dr Anna Clarke") } }
            val renewed = ApplicationProvider.getApplicationContext<Context>()
                .getSharedPreferences("access_prefs", Context.MODE_PRIVATE).getString("access_token", null)
            // The stored token must differ from the expired one, which shows that the refreshed
            // token replaced it.
            assertNotEquals(expired, renewed)
            assertTrue(d.backend.state.accessTokens.containsKey(renewed))
            assertTrue(d.backend.requests().contains("POST /Token"))
            assertFalse(main.isFinishing)
        }
    }

    @Test
    fun the_token_expiring_while_main_is_open_the_prescriptions_tab_still_lists_the_prescriptions() {
        AppDriver().use { d ->
            d.signedIn()
            val main = d.openMain()
            d.until { d.texts(main).any { it.startsWith("Dr Anna Clarke") } }
            val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("access_prefs", Context.MODE_PRIVATE)
            d.backend.state.expire(prefs.getString("access_token", null), null)
            main.findViewById<android.view.View>(R.id.nav_prescriptions).performClick()
            d.until { d.texts(main).contains("Amoxicillin course") }
            // Exactly one POST /Token is accepted, so loading the tab after the expiry must not
            // trigger repeated refreshes.
            assertEquals(1, d.backend.requests().count { it == "POST /Token" })
        }
    }
}
