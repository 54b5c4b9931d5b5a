package com.syrolio.activities.partnerportal

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.syrolio.R
import com.syrolio.activities.MainActivity
import com.syrolio.auth.nextStarted
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Terms and conditions: accepting them after login, and the prompt when they were updated. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class TermsAndConditionsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * The legacy request stack keeps its token manager, and with it the first test's Application, in
     * statics: each test starts them afresh, as a new app process would.
     */
    /** Lets background work post back until [condition] holds (see [AppDriver.await]). */
    private fun AppDriver.until(condition: () -> Boolean) = await("the condition", condition = condition)

    @Test
    fun accepting_the_terms_after_login_records_it_and_opens_main() {
        context.getSharedPreferences("iubenda_cmp_consent", Context.MODE_PRIVATE).edit().putBoolean("consentGiven", true).commit()
        AppDriver().use { d ->
            val welcome = d.follow(d.launch())
            welcome.findViewById<View>(R.id.login_btn).performClick()
            val login = d.start(shadowOf(welcome).nextStartedActivity)
            compose.onNodeWithTag("LoginScreenEmailEditText").performTextReplacement(State.TERMS_PENDING_EMAIL)
            compose.onNodeWithTag("LoginScreenPasswordEditText").performTextReplacement(State.SEED_PASSWORD)
            compose.onNodeWithContentDescription("LoginScreenLoginButton").performClick()
            val terms = d.start(compose.nextStarted(d, login))
            d.await("the terms' text") { d.texts(terms).any { it.startsWith("Terms and conditions of use, version") } }

            val texts = d.texts(terms)
            assertTrue(texts.toString(), texts.any { it.startsWith("Terms and conditions of use, version") })
            assertTrue(texts.contains("These terms are governed by the laws of England and Wales."))
            val account = d.backend.state.accounts[State.TERMS_PENDING_EMAIL]!!
            terms.findViewById<View>(R.id.done_button).performClick()
            val main = compose.nextStarted(d, terms)
            assertTrue(account.acceptedTermsAndConditions)
            assertEquals(MainActivity::class.java.name, main.component!!.className)
            assertEquals("no booked appointment: Get Started", "actionGetStarted", main.getStringExtra("action"))
        }
    }

    @Test
    fun updated_terms_are_shown_on_the_appointments_tab_and_accepted_by_closing_the_prompt() {
        AppDriver().use { d ->
            val account = d.signedIn(pushRegistered = true)
            account.acceptedTermsAndConditions = false
            context.getSharedPreferences("access_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("acceptedTermsAndConditions", false).putBoolean("acceptedAnyTermsAndConditions", true).commit()
            val main = d.follow(d.launch()) as MainActivity
            main.findViewById<View>(R.id.nav_appointments).performClick()
            val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            var prompt: DialogFragment? = null
            d.until {
                prompt = host.childFragmentManager.primaryNavigationFragment?.childFragmentManager
                    ?.findFragmentByTag("updatedTermsAndConditionsDialog") as DialogFragment?
                prompt != null
            }
            d.idle()
            val dialog = prompt!!.dialog as AlertDialog
            assertTrue(d.texts(dialog.window!!.decorView).any { it.contains("https://telehealth.example/terms/") })
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            d.until { account.acceptedTermsAndConditions }
        }
    }
}
