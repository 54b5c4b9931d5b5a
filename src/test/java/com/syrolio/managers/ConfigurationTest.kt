/*
 * Launches the app cold and checks that the splash fetches the configuration. It also checks that
 * the backend's feature toggles are written into the app's feature flag preferences under their
 * own keys.
 */
package com.syrolio.managers

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.syrolio.activities.startup.WelcomeActivity
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The splash screen refreshes the remote configuration and persists its feature flags. */
@RunWith(RobolectricTestRunner::class)
class ConfigurationTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter, so each read fetches the preferences after the app has written them.
     */
    private val flags get() = context.getSharedPreferences("featureTogglePreferences", Context.MODE_PRIVATE)

    @Before
    fun consent() {
        // Stores consent before each launch, as signedIn also does, so the start runs with consent
        // already given.
        context.getSharedPreferences("iubenda_cmp_consent", Context.MODE_PRIVATE).edit().putBoolean("consentGiven", true).commit()
    }

    @Test
    fun start_persists_the_servers_feature_flags() {
        AppDriver().use { d ->
            d.backend.state.featureToggles["quickConsults"] = false
            val shown = d.follow(d.launch())
            assertEquals(WelcomeActivity::class.java, shown.javaClass)
            assertTrue(d.backend.requests().contains("GET /api/configuration"))
            assertEquals(false, flags.all["QUICK_CONSULTS"])
            assertEquals(true, flags.all["NEW_BOOKING_SCREENS"])
        }
    }
}
