/*
 * Follows analytics events from user actions in the app to the test backend through the real SDKs:
 * Amplitude uploads, the survey SDK's events and prompts, and Braze data flushes. Each test drives
 * a screen through AppDriver and asks the SDK to send where it can. It then polls the backend's
 * recorded events with awaitValue, reading those lists inside synchronized(d.backend.state). The
 * survey test also seeds a survey on the backend first and checks that it is prompted only once.
 */
package com.syrolio.analytics

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.amplitude.api.Amplitude
import com.braze.Braze
import com.braze.configuration.BrazeConfig
import com.seldalio.iterate.Iterate
import com.syrolio.R
import com.syrolio.activities.signup.ActivationActivity
import com.syrolio.customcontrols.DcaGreyDatePicker
import com.syrolio.customcontrols.DcaGreyEditText
import com.syrolio.managers.NavigationManager
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver
import com.syrolio.views.DcaGreyPicker
import com.syrolio.views.DcaToggleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    /** Runs the main looper until [found] gives a value: what a background call brings. */
    private fun <T> AppDriver.awaitValue(what: String, found: () -> T?): T? {
        var value: T? = null
        // The lambda keeps the latest result in value, so the value that ended the wait is the one
        // returned.
        await(what) { value = found(); value != null }
        return value
    }

    @Test
    fun changing_tab_on_main_reaches_amplitude_and_the_survey_sdk() {
        AppDriver().use { d ->
            d.signedIn()
            val main = d.follow(d.launch())
            main.findViewById<View>(R.id.nav_prescriptions).performClick()
            // Clicking the prescriptions tab logs a tab change; the survey SDK's last event name
            // shows that it arrived.
            d.await("the tab change reaching the survey SDK") { Iterate.lastEventName() == "patient - dashboard - changed tab" }
            assertEquals("patient - dashboard - changed tab", Iterate.lastEventName())

            // Amplitude batches events, and uploadEvents asks it to send them now instead of on
            // its own schedule.
            Amplitude.getInstance().uploadEvents()
            val event = d.awaitValue("the tab change at the stand-in") {
                // The read is made while holding the state object's monitor, the same lock every
                // read of the backend lists in this file takes.
                synchronized(d.backend.state) {
                    d.backend.state.amplitudeEvents.firstOrNull { it["event_type"] == "patient - dashboard - changed tab" }
                }
            }
            assertNotNull("the event reached the stand-in through Amplitude's upload", event)
            // Moving from Home to Prescriptions is reported with these two properties.
            assertEquals(mapOf("previous_tab" to "Home", "target_tab" to "Prescriptions"), event!!["event_properties"])
        }
    }

    @Test
    fun booking_from_the_appointments_tab_reaches_amplitude_through_the_booking_analytics() {
        AppDriver().use { d ->
            val main = d.mainOnTab(R.id.nav_appointments)
            // Main is opened on the appointments tab, and its floating button starts the booking.
            main.findViewById<View>(R.id.floating_button).performClick()
            d.idle()

            Amplitude.getInstance().uploadEvents()
            val event = d.awaitValue("the booking's start at the stand-in") {
                synchronized(d.backend.state) {
                    d.backend.state.amplitudeEvents.firstOrNull { it["event_type"] == "patient - booking - started booking process" }
                }
            }
            assertNotNull("the booking journey's start reached the stand-in through Amplitude", event)
            // The booking is reported as started from the appointments page's primary button.
            assertEquals(mapOf("started_booking_from" to "appointments_page_primary"), event!!["event_properties"])
        }
    }

    @Test
    fun a_large_corporate_member_adding_a_child_on_manage_my_account_reaches_amplitude() {
        AppDriver().use { d ->
            d.signedIn(d.backend.state.account(State.PATIENT_EMAIL).also { it.profile["dcaUserType"] = "AxaLC" })
            val main = d.follow(d.launch())
            // Opens manage-my-account directly, then follows on to that screen.
            NavigationManager.openManageMyAccountActivity(main, null)
            val account = d.follow(main)
            val label = account.getString(R.string.activity_add_family_member_child_accounts)
            // Waits until both the add-child label and an existing family member's name are shown.
            d.await("the family and its add child row") { d.texts(account).containsAll(listOf(label, "Riley Morgan")) }
            // Walks the view tree one level at a time from the decor view: each step maps a level
            // to all children of its ViewGroups, and ifEmpty ends the sequence at the first empty
            // level. The first shown TextView with the label is clicked, so a hidden copy of the
            // same text is skipped.
            generateSequence(listOf(account.window.decorView)) { level ->
                level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null }
            }.flatten().first { it is TextView && it.text.toString() == label && it.isShown }.performClick()
            // The add-child form is started for a result, and the request is kept so the form's
            // result can be handed back.
            val request = shadowOf(account).nextStartedActivityForResult
            val add = d.start(request.intent)
            // The three pickers load their choices asynchronously. Each nested values list must
            // have an adapter with at least one entry before index 0 can be chosen.
            d.await("the form's choices") { listOf(R.id.title_picker, R.id.gender_picker, R.id.relationship_picker)
                .all { (add.findViewById<View>(it).findViewById<android.widget.ListView>(R.id.values_list_view).adapter?.count ?: 0) > 0 } }
            add.findViewById<DcaGreyPicker>(R.id.title_picker).setPreselectedValue(0)
            add.findViewById<DcaGreyEditText>(R.id.firstname_edit_text).setPreselectedValue("Sky")
            add.findViewById<DcaGreyEditText>(R.id.surname_edit_text).setPreselectedValue("Morgan")
            add.findViewById<DcaGreyPicker>(R.id.gender_picker).setPreselectedValue(0)
            // Calendar months count from 0, so set(2018, 3, 2) is 2 April 2018, which makes the
            // child under 18.
            add.findViewById<DcaGreyDatePicker>(R.id.birthdate_picker).setPreselectedValue(Calendar.getInstance().apply { set(2018, 3, 2) }.time)
            add.findViewById<DcaToggleView>(R.id.does_not_have_gp_toggle_view).performClick()
            add.findViewById<DcaGreyPicker>(R.id.relationship_picker).setPreselectedValue(0)
            add.findViewById<View>(R.id.done_button).performClick()
            d.await("the child added") { add.isFinishing }
            // Hands the finished form's result code and intent to the account screen, as a return
            // from the form would.
            shadowOf(account).receiveResult(request.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
            d.idle(40)

            Amplitude.getInstance().uploadEvents()
            val event = d.awaitValue("the family event at the stand-in") {
                synchronized(d.backend.state) {
                    // Matched on part of the name, so the assertion below can show the full name
                    // that arrived.
                    d.backend.state.amplitudeEvents.firstOrNull { it["event_type"].toString().contains("added family members") }
                }
            }
            assertEquals("patient - add dependents - added family members - is_Largecorp_under18", event?.get("event_type"))
        }
    }

    @Test
    fun a_survey_set_up_for_a_screen_event_is_prompted_once_over_that_screen() {
        AppDriver().use { d ->
            val survey = mapOf<String, Any>("id" to "srv-1", "event" to "patient - dashboard - changed tab",
                "prompt" to "Could you tell us how finding your way around went?", "button" to "Take the survey",
                "question" to "How easy was it to find what you needed?")
            // Added before Main opens and the tab changes, under the same lock as the reads.
            synchronized(d.backend.state) { d.backend.state.iterateSurveys.add(survey) }
            val main = d.mainOnTab(R.id.nav_prescriptions)

            // The prompt is a DialogFragment on Main's fragment manager, found by its tag.
            val prompt = d.awaitValue("the survey's prompt") { main.supportFragmentManager.findFragmentByTag("iterate_prompt") as DialogFragment? }
            assertNotNull("the stand-in's survey was prompted over Main", prompt)
            val changedTab = mapOf("event" to "patient - dashboard - changed tab", "email" to State.PATIENT_EMAIL)
            // The last survey event sent is the tab change, carrying the patient's address.
            assertEquals(changedTab, synchronized(d.backend.state) { d.backend.state.iterateEvents.last() })
            val window = prompt!!.dialog!!.window!!.decorView
            assertTrue(d.texts(window).containsAll(listOf(survey["prompt"], survey["button"])))
            // Closing the prompt removes its fragment.
            window.findViewById<View>(R.id.btn_close).performClick()
            d.idle()
            assertNull(main.supportFragmentManager.findFragmentByTag("iterate_prompt"))

            // The next tab change is recorded too, and the survey already shown is not prompted again.
            val before = synchronized(d.backend.state) { d.backend.state.iterateEvents.size }
            main.findViewById<View>(R.id.nav_appointments).performClick()
            val again = d.awaitValue("the next tab change at the stand-in") {
                synchronized(d.backend.state) { d.backend.state.iterateEvents.drop(before).firstOrNull { it == changedTab } }
            }
            assertNotNull(again)
            // Idling after the event gives any prompt time to appear; none does for the survey
            // already shown.
            d.idle()
            assertNull(main.supportFragmentManager.findFragmentByTag("iterate_prompt"))
        }
    }

    @Test
    fun submitting_an_activation_code_reaches_braze() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Test-only: the SDK's runtime key setting; the app ships no Braze key, and without one the SDK sends nothing.
        assertTrue(Braze.configure(context, BrazeConfig.Builder().setApiKey("test-only-key").build()))
        // Consent is stored so that the launch leads to the welcome screen.
        context.getSharedPreferences("iubenda_cmp_consent", Context.MODE_PRIVATE).edit().putBoolean("consentGiven", true).commit()
        AppDriver().use { d ->
            val welcome = d.follow(d.launch())
            welcome.findViewById<View>(R.id.signup_btn).performClick()
            // The cast makes a wrong screen fail here with a ClassCastException.
            val activation = d.start(shadowOf(welcome).nextStartedActivity) as ActivationActivity
            activation.findViewById<DcaGreyEditText>(R.id.activation_code_edit_text).setPreselectedValue("act-1234")
            activation.findViewById<View>(R.id.submit_button).performClick()
            d.idle()

            // Asks Braze to send its queued events now.
            Braze.getInstance(context).requestImmediateDataFlush()
            val event = d.awaitValue("the event at the stand-in through Braze") {
                synchronized(d.backend.state) {
                    d.backend.state.brazeEvents.firstOrNull { it["name"] == "sign up - submitted activation code" }
                }
            }
            // The failure message lists the last eight backend requests, to show what did arrive.
            assertNotNull("the event reached the stand-in through Braze's data flush: ${d.backend.requests().takeLast(8)}", event)
        }
    }
}
