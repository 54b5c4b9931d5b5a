/*
 * Checks the connectivity broadcast receiver that the application registers: a disconnect stops
 * the SignalR service, and a reconnect makes the app fetch a new access token. connectivityChanged
 * sets the active network through Robolectric's connectivity shadows and then sends the platform's
 * connectivity broadcast, so the receiver sees the new state when the event arrives. The test
 * stores a session in the access preferences and sets the logged-in flag before the first event.
 * It relies on the receiver ignoring the first event it gets after registration.
 */
package com.syrolio.broadcastreceivers

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.test.core.app.ApplicationProvider
import com.syrolio.services.SignalRService
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/** The connectivity receiver that DcaApplication registers: offline stops SignalR, online refreshes an expired token. */
@RunWith(RobolectricTestRunner::class)
class ConnectivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val connectivity = app.getSystemService(ConnectivityManager::class.java)

    private fun connectivityChanged(connected: Boolean) {
        // The network info is wifi, subtype 0, marked available, with detailed and simple state
        // both connected or both disconnected.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true,
            if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED))
        // Capabilities with INTERNET are attached to the active network only when connected; a
        // disconnected state gets none.
        if (connected) {
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        }
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    @Test
    fun going_offline_stops_signalr_and_coming_back_refreshes_the_expired_token() {
        AppDriver().use { d ->
            val account = d.backend.state.accounts.values.first { it.email == "patient@telehealth.example" }
            val tokens = arrayOfNulls<String>(2)
            d.backend.state.issueSession(account, tokens)
            val access = app.getSharedPreferences("access_prefs", Context.MODE_PRIVATE)
            access.edit().putString("access_token", tokens[0]).putString("refresh_token", tokens[1]).commit()
            // The tokens and the logged-in flag are all written before any event, so the receiver
            // sees a signed-in user from its first broadcast.
            app.getSharedPreferences("loginSharedPreferences", Context.MODE_PRIVATE).edit().putBoolean(LOGGED_IN, true).commit()

            connectivityChanged(false) // the first event after registration is ignored
            d.idle()
            // The ignored first disconnect stops nothing; only the second one reaches the service.
            assertEquals(null, shadowOf(app).nextStoppedService)
            connectivityChanged(false)
            d.idle()
            assertEquals(SignalRService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)

            connectivityChanged(true)
            // Waits until the stored access token differs from the one issued above; the backend
            // must then have received a token request.
            d.await("a new access token stored") { access.getString("access_token", null) != tokens[0] }
            assertTrue(d.backend.requests().contains("POST /Token"))
            assertNotEquals(tokens[0], access.getString("access_token", null))
        }
    }

    private companion object {
        /**
         * The key in loginSharedPreferences that marks the user as signed in.
         */
        const val LOGGED_IN = "isUserLoggedIn"
    }
}
