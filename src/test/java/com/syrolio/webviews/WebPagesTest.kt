/*
 * Robolectric tests of how web pages are opened. The first test opens a payment link and a
 * full-screen page from a plain activity. The browser activity must hand the URL to an ACTION_VIEW
 * intent and finish, and the full-screen activity's WebView must load the URL. The second test
 * opens My Health for a signed-in user and clicks the survey item. It checks that the web view
 * fragment loads the URL the backend holds for the survey section.
 */
package com.syrolio.webviews

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.syrolio.activities.webbrowser.WebBrowserActivity
import com.syrolio.fragments.myhealth.DcaWebViewFragment
import com.syrolio.managers.NavigationManager
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPagesTest {

    private val page = "https://member.telehealth.example/payment?policy=POL-1001"

    @Test
    fun payment_link_goes_to_the_browser_and_full_screen_page_loads_in_the_web_view() {
        AppDriver().use { d ->
            val from = Robolectric.setupActivity(Activity::class.java)

            NavigationManager.openWebViewBookingPaymentActivity(from, page)
            // Robolectric records started activities instead of launching them, so the driver
            // starts the recorded intent to get the real screen.
            val browser = d.start(shadowOf(from).nextStartedActivity)
            assertEquals(WebBrowserActivity::class.java, browser.javaClass)
            val view = shadowOf(browser).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, view.action)
            assertEquals(Uri.parse(page), view.data)
            assertTrue("the browser hand-off closes itself", browser.isFinishing)

            NavigationManager.openFullScreenWebviewActivity(from, bundleOf(DcaWebViewFragment.URL to page))
            val web = d.start(shadowOf(from).nextStartedActivity)
            // The WebView is taken as the first child of the content view, so this cast fails if
            // the layout puts anything else first.
            val webView = web.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView
            assertEquals(page, shadowOf(webView).lastLoadedUrl)
        }
    }

    @Test
    fun my_health_survey_item_opens_its_page_in_the_web_view_fragment() {
        AppDriver().use { d ->
            d.signedIn(pushRegistered = true)
            val from = Robolectric.setupActivity(Activity::class.java)
            NavigationManager.openMyHealthActivity(from)
            val myHealth = d.start(shadowOf(from).nextStartedActivity) as FragmentActivity
            val host = myHealth.supportFragmentManager.primaryNavigationFragment!!
            var item: Fragment? = null
            // The survey item only exists once the sections have loaded, so await keeps repeating
            // the lookup until it is found.
            d.await("the survey item") {
                item = host.childFragmentManager.fragments.firstOrNull()?.childFragmentManager?.findFragmentByTag("survey")
                item != null
            }
            item!!.requireView().performClick()
            d.idle()
            val page = host.childFragmentManager.primaryNavigationFragment as DcaWebViewFragment
            assertEquals((d.backend.state.myHealthSections.first { it["id"] == "survey" }["properties"] as Map<*, *>)["url"],
                shadowOf(page.binding.webView).lastLoadedUrl)
        }
    }
}
