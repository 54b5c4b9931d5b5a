/*
 * Drives the profile-completion flow end to end: each test seeds the patient account in the
 * backend state, signs in through the login and lock screens, and opens the flow from Home's
 * banner. `login` writes `profileCompletionStatus` before sign-in, and that value decides which
 * step the flow shows. These tests use 3 for the emergency-contact step and 5 for the GP step.
 * After acting on the flow's views, each test waits on the shared backend state, asserts on the
 * stored account fields, and checks the intent the flow starts for Main.
 */
package com.syrolio.activities.partnerportal

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ToggleButton
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.syrolio.R
import com.syrolio.activities.MainActivity
import com.syrolio.customcontrols.DcaGreyEditText
import com.syrolio.customcontrols.DcaGreyPhonePicker
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Layout and `isShown` checks run against this fixed 411dp by 1400dp configuration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class CompleteProfileTest {

    /**
     * An empty compose rule launches no activity of its own; it is handed to the sign-in helpers
     * so they can drive the Compose login screen of whatever activity the driver starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Signs in the seeded patient whose profile lacks an emergency contact and opens the completion flow. */
    private fun loginWithoutEmergencyContact(d: AppDriver): Activity {
        // Emptying the list before sign-in is what leaves the account without an emergency
        // contact; `!!` fails the test at once if the seeded patient is absent.
        d.backend.state.account(State.PATIENT_EMAIL)!!.emergencyContacts.clear()
        return login(d, 3)
    }

    /**
     * Signs in the seeded patient with the given profile completion status through the login screen; Home's
     * "complete your profile" banner (the patient has a booked appointment) opens the flow.
     */
    private fun login(d: AppDriver, status: Int): Activity {
        // Set before signing in, so the account the app loads after login already carries this
        // status.
        d.backend.state.account(State.PATIENT_EMAIL)!!.profileCompletionStatus = status
        val main = d.signInThroughLogin(compose, State.PATIENT_EMAIL)
        val banner = main.findViewById<View>(R.id.complete_profile_banner)
        // The banner can appear only after the app has loaded the account, so tapping its button
        // before it is shown would act on a hidden view.
        d.await("the complete-profile banner") { banner.isShown }
        banner.findViewById<View>(R.id.banner_button).performClick()
        // `started` drains the intents Main has started until it finds the generated `_` subclass
        // of the flow, and `start` then launches that intent as an activity.
        return d.start(d.started(main, CompleteProfileFlowActivity_::class.java.name))
    }

    /**
     * Fills the emergency-contact step with a name and a GB number, taps Continue, and lets the
     * posted work run.
     */
    private fun fill(d: AppDriver, flow: Activity, name: String, number: String) {
        // Waits until the prefix list contains GB, because the next lines set the number with that
        // country id; a negative index means it is not listed yet.
        d.await("the phone prefixes") { flow.findViewById<DcaGreyPhonePicker>(R.id.phone_picker).getSelectedIndexForCountryCode("GB") >= 0 }
        flow.findViewById<EditText>(R.id.name_edit_text).setText(name)
        flow.findViewById<DcaGreyPhonePicker>(R.id.phone_picker).setPreselectedValueWithCountryId("GB", number)
        flow.findViewById<View>(R.id.continue_button).performClick()
        // Lets the work posted by the Continue click run before the caller asserts.
        d.idle()
    }

    @Test
    fun missing_emergency_contact_after_login_is_asked_for_and_saved() {
        AppDriver().use { d ->
            val flow = loginWithoutEmergencyContact(d)
            fill(d, flow, "Jordan Morgan", "7700900456")

            val account = d.backend.state.account(State.PATIENT_EMAIL)!!
            // Both fields are read inside the state's monitor so they come from the same moment; 7
            // is the status these tests expect once saving has finished.
            d.await("the contact saved") { synchronized(d.backend.state) { account.profileCompletionStatus == 7 && account.emergencyContacts.isNotEmpty() } }
            assertEquals(7, account.profileCompletionStatus)
            // `single()` also fails if more than one contact was stored.
            assertEquals("Jordan Morgan", account.emergencyContacts.single()["name"])
            // Once saved, the flow goes on to Main; `started` waits until that intent appears.
            d.started(flow, MainActivity::class.java.name)
        }
    }

    @Test
    fun emergency_contact_without_a_name_is_not_sent() {
        AppDriver().use { d ->
            val flow = loginWithoutEmergencyContact(d)
            // A name of one space counts as no name: nothing is stored, Continue stays invisible,
            // and Main is never started.
            fill(d, flow, " ", "7700900456")
            assertTrue(d.backend.state.account(State.PATIENT_EMAIL)!!.emergencyContacts.isEmpty())
            assertEquals(View.INVISIBLE, flow.findViewById<View>(R.id.continue_button).visibility)
            // `generateSequence` keeps taking started intents until Robolectric returns null, so
            // every start recorded so far is checked.
            assertTrue(generateSequence { shadowOf(flow).nextStartedActivity }.none { it.component?.className == MainActivity::class.java.name })
        }
    }

    @Test
    fun missing_gp_details_are_answered_with_no_registered_gp_and_saved() {
        // Status 5 opens the GP step; the cast is needed to reach `continueButton`.
        AppDriver().use { d ->
            val flow = login(d, 5) as CompleteProfileFlowActivity
            // Continue stays hidden until the GP question has an answer.
            assertEquals(View.INVISIBLE, flow.continueButton.visibility)
            flow.findViewById<ToggleButton>(R.id.no_gp_toggle_button).performClick()
            assertEquals(View.VISIBLE, flow.continueButton.visibility)
            flow.continueButton.performClick()

            val account = d.backend.state.account(State.PATIENT_EMAIL)!!
            // The no-GP answer is stored as `dontHaveRegisteredGp` true, with no `gpPractice` key.
            d.await("the answer saved") { synchronized(d.backend.state) { account.profileCompletionStatus == 7 && account.profile["dontHaveRegisteredGp"] == true } }
            assertEquals(true, account.profile["dontHaveRegisteredGp"])
            assertNull(account.profile["gpPractice"])
            assertEquals(7, account.profileCompletionStatus)
            d.started(flow, MainActivity::class.java.name)
        }
    }

    @Test
    fun gp_practice_entered_by_hand_comes_back_to_the_gp_step_and_is_saved() {
        AppDriver().use { d ->
            val flow = login(d, 5) as CompleteProfileFlowActivity
            flow.findViewById<View>(R.id.gp_button).performClick()
            // The GP button starts manual entry for a result; Robolectric only records that start,
            // so the test launches the screen itself.
            val request = shadowOf(flow).nextStartedActivityForResult
            val manual = d.start(request.intent)
            manual.findViewById<DcaGreyEditText>(R.id.practice_name_edit_text).setPreselectedValue("Park Lane Clinic")
            manual.findViewById<View>(R.id.save_btn).performClick()
            // Hands the manual screen's result code and data back to the flow, as the system would
            // when that screen closes.
            shadowOf(flow).receiveResult(request.intent, shadowOf(manual).resultCode, shadowOf(manual).resultIntent)
            d.idle()
            // The practice name entered by hand is now shown on the GP step.
            assertTrue(d.texts(flow).contains("Park Lane Clinic"))
            assertEquals(View.VISIBLE, flow.continueButton.visibility)
            flow.continueButton.performClick()

            val account = d.backend.state.account(State.PATIENT_EMAIL)!!
            d.await("the practice saved") { synchronized(d.backend.state) { account.profileCompletionStatus == 7 } }
            assertEquals("Park Lane Clinic", account.profile["gpPractice"])
            // Naming a practice stores `dontHaveRegisteredGp` as false rather than leaving it
            // unset.
            assertEquals(false, account.profile["dontHaveRegisteredGp"])
            d.started(flow, MainActivity::class.java.name)
        }
    }
}
