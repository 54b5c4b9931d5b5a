/*
 * Drives MainActivity end to end through AppDriver. Each test signs an account in, then either
 * launches from the launcher or starts MainActivity with an action extra. It waits with await
 * until the screens filled from the driver's backend settle. It then checks the nav host's current
 * destination, view visibility, the drawer menu, started intents, the recorded backend requests
 * and shared preferences. Each test builds its own driver inside use, which closes it when the
 * block ends. The plain assertions after each await re-check the same conditions on the settled
 * screen.
 */
package com.syrolio.activities

import android.content.Context
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import com.syrolio.R
import com.syrolio.activities.main.HowItWorksActivity
import com.syrolio.activities.signup.EditSignUpFormActivity
import com.syrolio.activities.startup.WelcomeActivity
import com.syrolio.features.waitingroom.ui.activities.WaitingRoomActivity
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainTest {

    /**
     * The application context reads and writes the same shared-preference files the app uses, so
     * tests can seed or inspect them directly.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Reads the current destination id from the nav host fragment's controller; the !! fails the
     * test if navigation has not reached any destination.
     */
    private fun destination(main: MainActivity) =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination!!.id

    /**
     * Signs in the named account from backend state, the patient account by default, and launches.
     * follow returns the activity the launcher screen starts next, so the cast fails if startup
     * routes anywhere but MainActivity.
     */
    private fun open(d: AppDriver, email: String = State.PATIENT_EMAIL): MainActivity {
        d.signedIn(d.backend.state.accounts[email]!!)
        return d.follow(d.launch()) as MainActivity
    }

    @Test
    fun signed_in_patient_lands_on_home_with_its_banners_and_next_appointment() {
        AppDriver().use { d ->
            val account = d.backend.state.accounts[State.PATIENT_EMAIL]!!
            val main = open(d)
            // Home fills in asynchronously, so this waits for both the rendered appointment card
            // and the three requests before any assertion runs.
            d.await("home's next appointment") { d.texts(main).any { it.startsWith("Dr Anna Clarke") }
                && d.backend.requests().containsAll(listOf("GET /api/patient/profile", "GET /api/patient/signup/activationStatus", "GET /api/patient/homePage")) }
            assertEquals(R.id.nav_home, destination(main))
            val requests = d.backend.requests()
            assertTrue("first login refreshes the configuration", requests.contains("GET /api/configuration"))
            assertTrue(requests.containsAll(listOf("GET /api/patient/profile", "GET /api/patient/signup/activationStatus", "GET /api/patient/homePage")))
            assertEquals(View.VISIBLE, main.findViewById<View>(R.id.home_card_book_appointment).visibility)
            assertEquals(View.VISIBLE, main.findViewById<View>(R.id.home_card_my_health).visibility)
            assertTrue(d.texts(main).any { it.startsWith("Dr Anna Clarke") })
            val next = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.next_appointment_recycler_view)
            // Tapping the first card of the next-appointment list must start the waiting room for
            // that appointment: the apptId extra is compared with the id of the account's first
            // appointment.
            next.getChildAt(0).performClick()
            // peekNextStartedActivity leaves the intent queued, so the nextStartedActivity call
            // below still returns it.
            d.await("the waiting room started") { shadowOf(main).peekNextStartedActivity() != null }
            val waitingRoom = shadowOf(main).nextStartedActivity
            assertEquals(WaitingRoomActivity::class.java.name, waitingRoom.component!!.className)
            assertEquals(account.appointments[0]["id"], waitingRoom.getStringExtra("apptId"))
            assertTrue(main.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_profile).isVisible)
        }
    }

    @Test
    fun patient_not_yet_validated_gets_get_started_with_the_menu_hidden_and_back_asks_to_log_out() {
        AppDriver().use { d ->
            d.backend.state.accounts[State.PATIENT_EMAIL]!!.validationState = "Unvalidated"
            // The account was marked unvalidated before this call, so startup reads an unvalidated
            // profile and routes to get started instead of home.
            val main = open(d)
            d.await("get started with the membership check") { destination(main) == R.id.getStartedFragment
                && d.texts(main).contains("Your membership is being checked.") }
            assertEquals(R.id.getStartedFragment, destination(main))
            // For an unvalidated patient the drawer hides the profile entry, the reverse of the
            // signed-in home case above.
            assertFalse(main.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_profile).isVisible)
            val texts = d.texts(main)
            assertTrue(texts.contains(main.getString(R.string.your_status_title)))
            assertTrue(texts.contains("Your membership is being checked."))
            assertTrue(d.backend.requests().containsAll(listOf("GET /api/patient/plan", "GET /api/patient/family")))

            // The update button starts the sign-up edit form; nextStartedActivity consumes that
            // intent.
            main.findViewById<View>(R.id.update_personal_details).performClick()
            assertEquals(EditSignUpFormActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

            // Back on get started does not leave the fragment: it opens the log-out dialog and the
            // destination stays the same.
            main.onBackPressedDispatcher.onBackPressed()
            assertTrue("back shows the log-out dialog", ShadowDialog.getLatestDialog().isShowing)
            assertEquals(R.id.getStartedFragment, destination(main))
        }
    }

    @Test
    fun get_started_action_after_sign_up_opens_get_started_for_a_validated_patient() {
        AppDriver().use { d ->
            d.signedIn()
            // Starting MainActivity directly with the action extra skips the launcher. The action
            // alone routes a validated account to get started.
            val intent = android.content.Intent(context, MainActivity::class.java).putExtra("action", "actionGetStarted")
            val main = d.start(intent) as MainActivity
            // Waits for three signs that the screen is settled: the destination, the
            // created-account text and the booking button; the button shows only once the profile
            // data has arrived.
            d.await("get started for the new account") { destination(main) == R.id.getStartedFragment
                && d.texts(main).contains(main.getString(R.string.get_started_created_account))
                && main.findViewById<View>(R.id.book_appointment_button).visibility == View.VISIBLE }
            assertEquals(R.id.getStartedFragment, destination(main))
            assertTrue(d.texts(main).contains(main.getString(R.string.get_started_created_account)))
            assertEquals("a complete profile can book", View.VISIBLE, main.findViewById<View>(R.id.book_appointment_button).visibility)
            assertTrue(main.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_profile).isVisible)
        }
    }

    @Test
    fun each_tab_opens_its_screen_and_the_info_button_opens_how_it_works() {
        AppDriver().use { d ->
            val main = open(d)
            // On home the floating button is gone. fabText lists only the tabs whose button
            // carries a label, so the other two tabs skip the text check.
            val fab = main.findViewById<View>(R.id.floating_button)
            assertEquals("no floating button on home", View.GONE, fab.visibility)
            val fabText = mapOf(R.id.nav_uploads to R.string.floating_action_button_upload_a_file,
                R.id.nav_appointments to R.string.floating_action_button_book_appointment)
            // Each click is followed by idle so that the queued navigation completes before the
            // destination is compared with the tab's own id.
            for (tab in listOf(R.id.nav_prescriptions, R.id.nav_uploads, R.id.nav_medical_history, R.id.nav_appointments)) {
                main.findViewById<View>(tab).performClick()
                d.idle()
                assertEquals(tab, destination(main))
                fabText[tab]?.let { assertEquals(main.getString(it), (fab as android.widget.TextView).text.toString()) }
            }
            // The info button starts another activity; follow returns it so its texts can be read.
            main.findViewById<View>(R.id.info_button).performClick()
            val how = d.follow(main)
            assertEquals(HowItWorksActivity::class.java, how.javaClass)
            assertTrue(d.texts(how).contains(how.getString(R.string.how_appts_work_title)))
        }
    }

    @Test
    fun drawer_opens_about_us_test_device_and_profile_and_log_out_ends_the_session_and_push_registration() {
        AppDriver().use { d ->
            val main = open(d)
            val menu = main.findViewById<NavigationView>(R.id.nav_view).menu
            // performIdentifierAction with flags 0 runs the same handling as tapping that drawer
            // item.
            menu.performIdentifierAction(R.id.nav_about_us, 0)
            d.idle()
            assertEquals(R.id.nav_about_us, destination(main))
            assertTrue(d.texts(main).contains(main.getString(R.string.about_us_our_vision_title)))
            menu.performIdentifierAction(R.id.nav_test_device, 0)
            d.idle()
            assertEquals(R.id.nav_test_device, destination(main))

            // Profile starts an activity outside the navigation graph, checked by its class-name
            // string.
            menu.performIdentifierAction(R.id.nav_profile, 0)
            assertEquals("com.syrolio.activities.profile.ProfileInfoActivity_", shadowOf(main).nextStartedActivity.component!!.className)

            // The device registered for pushes earlier (see PushRegistrationTest): log out deletes that.
            val account = d.backend.state.accounts[State.PATIENT_EMAIL]!!
            // Seeds a registration in the backend and the same registration id and token in the
            // device's preferences, so log-out has a registration to delete on both sides.
            account.pushRegistrations["reg-1"] = mutableMapOf<String, Any?>("registrationId" to "reg-1", "handle" to "fcm-1", "platform" to 1)
            context.getSharedPreferences("fcmSharedPreferences", Context.MODE_PRIVATE).edit()
                .putString("fcmToken", "fcm-1").putString("fcmRegistrationId", "reg-1").commit()
            menu.performIdentifierAction(R.id.nav_log_out, 0)
            // end_btn on the log-out dialog confirms it.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.end_btn).performClick()
            // MainActivity finishing marks the end of log-out; the checks below then run on its
            // results.
            d.await("the log-out to end at Welcome") { main.isFinishing }
            assertTrue(d.backend.requests().contains("DELETE /api/patient/pushnotification"))
            assertTrue(account.pushRegistrations.isEmpty())
            // Log-out clears the stored access token and push registration id, removes the
            // registration from the backend, and starts Welcome.
            assertNull(context.getSharedPreferences("access_prefs", Context.MODE_PRIVATE).getString("access_token", null))
            assertNull(context.getSharedPreferences("fcmSharedPreferences", Context.MODE_PRIVATE).getString("fcmRegistrationId", null))
            assertEquals(WelcomeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }
}
