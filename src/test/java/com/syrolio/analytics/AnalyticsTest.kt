package com.syrolio.analytics

import android.view.View
import com.amplitude.api.Amplitude
import com.seldalio.iterate.Iterate
import com.syrolio.R
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    @Test
    fun changing_tab_on_main_reaches_amplitude_and_the_survey_sdk() {
        AppDriver().use { d ->
            d.signedIn()
            val main = d.follow(d.launch())
            main.findViewById<View>(R.id.nav_prescriptions).performClick()
            d.idle()
            assertEquals("patient - dashboard - changed tab", Iterate.lastEventName())

            Amplitude.getInstance().uploadEvents()
            val deadline = System.currentTimeMillis() + 15_000
            fun received() = synchronized(d.backend.state) {
                d.backend.state.amplitudeEvents.firstOrNull { it["event_type"] == "patient - dashboard - changed tab" }
            }
            while (received() == null && System.currentTimeMillis() < deadline) {
                d.idle(4)
            }
            val event = received()
            assertNotNull("the event reached the stand-in through Amplitude's upload", event)
            assertEquals(mapOf("previous_tab" to "Home", "target_tab" to "Prescriptions"), event!!["event_properties"])
        }
    }
}
