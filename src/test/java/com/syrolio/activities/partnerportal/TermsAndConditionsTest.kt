/*
 * Covers terms acceptance in two places. A user whose terms are still pending is sent from login
 * to the terms screen, whose Done button records acceptance and starts Main. A signed-in patient
 * whose current terms are unaccepted gets a prompt on the appointments tab, and only its Accept
 * button records acceptance. Both tests read the outcome from the backend state's account objects,
 * which the app's requests update.
 */
package com.syrolio.activities.partnerportal

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.syrolio.R
import com.syrolio.activities.MainActivity
import com.syrolio.auth.nextStarted
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Terms and conditions: accepting them after login, and the prompt when they were updated. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class TermsAndConditionsTest {

    /**
     * No activity is launched by this rule; the login helpers drive the Compose screens of the
     * activities the driver starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun accepting_the_terms_after_login_records_it_and_opens_main() {
        AppDriver().use { d ->
            val login = d.logIn(compose, State.TERMS_PENDING_EMAIL)
            // The screen that login opens next is the terms screen for this account.
            val terms = d.start(compose.nextStarted(d, login))
            // The terms text arrives after the screen opens, so the test waits for its heading
            // before reading any text.
            d.await("the terms' text") { d.texts(terms).any { it.startsWith("Terms and conditions of use, version") } }

            val texts = d.texts(terms)
            // All texts on the screen are passed as the failure message, so a missing heading
            // shows what was there instead.
            assertTrue(texts.toString(), texts.any { it.startsWith("Terms and conditions of use, version") })
            assertTrue(texts.contains("These terms are governed by the laws of England and Wales."))
            // The account object is taken before Done is tapped, because the backend updates this
            // same object when acceptance arrives.
            val account = d.backend.state.accounts[State.TERMS_PENDING_EMAIL]!!
            terms.findViewById<View>(R.id.done_button).performClick()
            val main = compose.nextStarted(d, terms)
            assertTrue(account.acceptedTermsAndConditions)
            assertEquals(MainActivity::class.java.name, main.component!!.className)
            // Without a booked appointment, Main is opened with the `actionGetStarted` action
            // extra.
            assertEquals("no booked appointment: Get Started", "actionGetStarted", main.getStringExtra("action"))
        }
    }

    @Test
    fun updated_terms_are_shown_on_the_appointments_tab_and_accepted_by_closing_the_prompt() {
        AppDriver().use { d ->
            // Terms accepted once, the current ones not: sign-in goes on to Main.
            val account = d.backend.state.account(State.PATIENT_EMAIL)
            // Cleared before sign-in, so the account the app loads has the current terms
            // unaccepted.
            account.acceptedTermsAndConditions = false
            val main = d.signInThroughLogin(compose, State.PATIENT_EMAIL) as MainActivity
            // The patient has consented to notifications: Home's contact-preferences banner is not for them.
            assertTrue(main.getSharedPreferences("access_prefs", 0).getBoolean("hasUserGivenConsentToAnyNotification", false))
            main.findViewById<View>(R.id.nav_appointments).performClick()
            // The prompt lives in the child fragment manager of the nav host's current
            // destination, not in the activity's own manager.
            val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            var prompt: DialogFragment? = null
            // The tab switch and the prompt both arrive later, so the lookup by tag is repeated on
            // each pass until it finds the fragment.
            d.await("the updated terms prompt") {
                prompt = host.childFragmentManager.primaryNavigationFragment?.childFragmentManager
                    ?.findFragmentByTag("updatedTermsAndConditionsDialog") as DialogFragment?
                prompt != null
            }
            // Lets the dialog fragment build its dialog before the test reads `prompt.dialog`.
            d.idle()
            val dialog = prompt!!.dialog as AlertDialog
            // The prompt's text must include the link to the terms.
            assertTrue(d.texts(dialog.window!!.decorView).any { it.contains("https://telehealth.example/terms/") })
            // Read opens the terms and keeps the prompt: nothing is accepted until Accept.
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
            d.idle()
            assertTrue(dialog.isShowing)
            assertFalse(account.acceptedTermsAndConditions)
            // The positive button is Accept.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Acceptance reaches the backend asynchronously, so the test waits on the account flag
            // rather than checking it at once.
            d.await("the acceptance reaching the stand-in") { account.acceptedTermsAndConditions }
        }
    }
}
