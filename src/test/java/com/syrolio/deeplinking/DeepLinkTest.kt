package com.syrolio.deeplinking

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.syrolio.R
import com.syrolio.activities.signup.ActivationActivity
import com.syrolio.activities.startup.WelcomeActivity
import com.syrolio.auth.lock.ui.LockActivity
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.network.BranchRemoteInterface
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL

/**
 * A link URI given to the launcher: the link service's session (served by the backend stand-in)
 * gives the link's target, and DeepLinkNavigator leaves the splash screen for it.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun freshProcess() {
        // The link SDK keeps its session in static fields that outlive one test's application;
        // each test starts it as a new process would.
        Branch::class.java.getDeclaredMethod("shutDown").apply { isAccessible = true }.invoke(null)
        for (name in listOf("branchReferral_", "isActivityLifeCycleCallbackRegistered_")) {
            Branch::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, if (name == "branchReferral_") null else false)
        }
        Branch.getAutoInstance(context)
        context.getSharedPreferences("iubenda_cmp_consent", Context.MODE_PRIVATE).edit().putBoolean("consentGiven", true).commit()
    }

    @Test
    fun sign_up_link_opens_activation_with_the_links_token() {
        AppDriver().use { d ->
            d.backend.state.links["join"] = mutableMapOf<String, Any>("target" to "SignUp", "token" to "T-42")
            val shown = d.follow(launchLink(d, "https://syrolio.app.link/join"))
            assertEquals(ActivationActivity::class.java, shown.javaClass)
            assertEquals("T-42", shown.intent.getStringExtra("com.syrolio.DEEP_LINK_SIGN_UP_TOKEN"))
        }
    }

    @Test
    fun tab_link_for_a_signed_in_user_goes_through_the_lock_and_is_kept_for_the_main_screen() {
        AppDriver().use { d ->
            signedIn(d)
            d.backend.state.links["rx"] = mutableMapOf<String, Any>("target" to "PrescriptionsTab")
            val shown = d.follow(launchLink(d, "https://syrolio.app.link/rx"))
            assertEquals(LockActivity::class.java, shown.javaClass)
            assertTrue(shown.intent.getBooleanExtra("keyNavigateFromLogin", false))
            // Unlocking opens the main screen by name, as LockActivity.handleBundle does.
            val main = d.start(android.content.Intent().setClassName(context, "com.syrolio.activities.MainActivity"))
            val tabs = main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation_view)
            assertEquals(R.id.nav_prescriptions, tabs.selectedItemId)
        }
    }

    @Test
    fun links_past_the_tabs_open_their_screen_over_the_main_screen() {
        val screens = mapOf(
            "InformationAndSecurity" to "com.syrolio.activities.profile.ProfileInfoActivity_",
            "GPNHSAndEmergencySettings" to "com.syrolio.activities.profile.ProfileGPDetailsActivity",
            "HealthAndWellbeingTools" to "com.syrolio.activities.MyHealthActivity",
            "QuickConsultHomepage" to "com.syrolio.features.quickconsult.shared.ui.QuickConsultActivity",
            "ManageMyAccount" to "com.syrolio.activities.profile.ManageMyAccountActivity_",
            "AppointmentDetails" to "com.syrolio.activities.appointment.AppointmentDetailsPastActivity_"
        )
        for ((target, screen) in screens) {
            freshProcess()
            AppDriver().use { d ->
                signedIn(d)
                // appointmentId: the past appointment an AppointmentDetails link opens.
                d.backend.state.links["to"] = mutableMapOf<String, Any>("target" to target, "appointmentId" to "A-9")
                val shown = d.follow(launchLink(d, "https://syrolio.app.link/to"))
                assertEquals("$target after ${d.backend.requests().takeLast(5)}", LockActivity::class.java, shown.javaClass)
                val main = d.start(android.content.Intent().setClassName(context, "com.syrolio.activities.MainActivity"))
                // The past appointment opens once the appointments tab has loaded, from a background task.
                val started = mutableListOf<String>()
                d.await("$target to open $screen", tick = 100) {
                    generateSequence { shadowOf(main).nextStartedActivity }.mapNotNullTo(started) { it.component?.className }
                    screen in started
                }
                assertTrue("$target opened $started", screen in started)
            }
        }
    }

    @Test
    fun unknown_link_starts_as_without_a_link() {
        AppDriver().use { d ->
            val shown = d.follow(launchLink(d, "https://syrolio.app.link/nothing-here"))
            assertEquals(WelcomeActivity::class.java, shown.javaClass)
            assertTrue(d.backend.requests().any { it.matches(Regex("POST /v1/(install|open)")) })
        }
    }

    @Test
    fun unreachable_link_service_falls_back_to_the_normal_start() {
        AppDriver().use { d ->
            d.backend.state.links["join"] = mutableMapOf<String, Any>("target" to "SignUp")
            Branch.getInstance().setBranchRemoteInterface(object : BranchRemoteInterface() {
                override fun doRestfulGet(url: String): BranchResponse = throw BranchRemoteException(BranchError.ERR_BRANCH_NO_CONNECTIVITY)
                override fun doRestfulPost(url: String, payload: JSONObject): BranchResponse = throw BranchRemoteException(BranchError.ERR_BRANCH_NO_CONNECTIVITY)
            })
            val shown = d.follow(goneOn(d, d.launch(Uri.parse("https://syrolio.app.link/join"))))
            assertEquals(WelcomeActivity::class.java, shown.javaClass)
        }
    }

    /**
     * A stored session that the stand-in issued (a made-up token would leave the main screen
     * refreshing it after the test), on a device already registered for pushes (no push service
     * under Robolectric).
     */
    private fun signedIn(d: AppDriver) {
        val tokens = arrayOfNulls<String>(2)
        d.backend.state.issueSession(d.backend.state.account(State.PATIENT_EMAIL), tokens)
        context.getSharedPreferences("access_prefs", Context.MODE_PRIVATE).edit()
            .putString("access_token", tokens[0]).putString("refresh_token", tokens[1]).commit()
        context.getSharedPreferences("fcmSharedPreferences", Context.MODE_PRIVATE).edit().putString("fcmToken", "fcm-1").commit()
    }

    private fun launchLink(d: AppDriver, link: String) = run {
        Branch.getInstance().setBranchRemoteInterface(StandInLinkService(d.backend.url()))
        goneOn(d, d.launch(Uri.parse(link)))
    }

    /**
     * The splash screen, once it has gone on after the link service answered (or, unreachable, gave
     * up): that takes its own time, so this waits for it, letting the main looper's clock run on.
     */
    private fun goneOn(d: AppDriver, splash: Activity): Activity {
        d.await("the splash to go on", tick = 100) { shadowOf(splash).peekNextStartedActivity() != null }
        return splash
    }

    /** Sends the link service's calls to the backend stand-in instead of the service's host. */
    private class StandInLinkService(private val base: String) : BranchRemoteInterface() {
        override fun doRestfulGet(url: String) = send(url, null)
        override fun doRestfulPost(url: String, payload: JSONObject) = send(url, payload)

        private fun send(url: String, payload: JSONObject?): BranchResponse {
            val target = URI(url)
            val connection = URL(base + target.rawPath + (target.rawQuery?.let { "?$it" } ?: "")).openConnection() as HttpURLConnection
            connection.setRequestProperty("Content-Type", "application/json")
            // Each test's stand-in listens on a fresh port that an earlier one may have had: no
            // pooled connection is reused, and none waits without end.
            connection.setRequestProperty("Connection", "close")
            connection.connectTimeout = 5_000
            connection.readTimeout = 5_000
            if (payload != null) {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.outputStream.use { it.write(payload.toString().toByteArray()) }
            }
            val code = connection.responseCode
            val body = (if (code < 400) connection.inputStream else connection.errorStream)?.use { it.readBytes().decodeToString() } ?: ""
            return BranchResponse(body, code)
        }
    }
}
