package com.syrolio.fragments.myhealth

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.syrolio.R
import com.syrolio.activities.MyHealthActivity
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyHealthTest {

    /** Signs in, and opens My Health from the home banner. */
    private fun open(d: AppDriver): Activity {
        d.signedIn(d.backend.state.accounts[State.PATIENT_EMAIL]!!)
        val main = d.follow(d.launch())
        main.findViewById<View>(R.id.home_card_my_health).performClick()
        d.idle()
        val myHealth = d.follow(main)
        assertEquals(MyHealthActivity::class.java, myHealth.javaClass)
        d.idle()
        return myHealth
    }

    private fun shown(myHealth: Activity): View {
        val host = (myHealth as MyHealthActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    @Test
    fun home_banner_opens_my_health_with_its_sections() {
        AppDriver().use { d ->
            val myHealth = open(d)
            assertTrue(d.backend.requests().contains("GET /api/myHealth/sections"))
            d.screenshot(myHealth, File("target/screenshots/my-health.png"))
            val texts = d.texts(myHealth)
            assertTrue(texts.toString(), texts.containsAll(listOf("Tell us how we are doing", "Two minutes",
                "Self-care", "Breathing for calm")))
        }
    }

    @Test
    fun the_carousel_opens_the_library_and_a_topic_filters_it() {
        AppDriver().use { d ->
            val myHealth = open(d)
            myHealth.findViewById<View>(R.id.carousel_library_link_title_text_view).performClick()
            d.idle()
            assertTrue(d.backend.requests().contains("GET /api/myHealth/content"))
            val host = (myHealth as MyHealthActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            assertEquals(R.id.myHealthContentLibraryFragment, host.navController.currentDestination!!.id)
            assertTrue(d.texts(shown(myHealth)).containsAll(listOf("Breathing for calm", "Wind down for sleep")))

            myHealth.findViewById<ViewGroup>(R.id.topics_flexbox_layout).findViewWithTag<View>("sleep").performClick()
            d.idle()
            assertTrue(d.backend.requests().contains("GET /api/myHealth/content/topics"))
            val texts = d.texts(shown(myHealth))
            assertTrue(texts.toString(), texts.contains("Wind down for sleep"))
            assertFalse(texts.contains("Breathing for calm"))
        }
    }
}
