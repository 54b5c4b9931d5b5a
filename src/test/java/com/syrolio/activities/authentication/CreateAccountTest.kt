/*
 * Tests sign-up from the activation code screen against AppDriver's stub backend, for the two
 * codes seeded there. afterCode submits a code and starts whatever screen the app opens next.
 * createAccountScreen builds on it with ACT-1234 and a date of birth to reach
 * CreateAccountActivity_, while the voucher test takes VCH-5678 through a reference screen to
 * CreateAccountVoucherActivity_. fill then enters the shared fields, reads the one-time code the
 * backend issued, and clicks every ToggleButton on the screen. Each test checks the backend state
 * afterwards: whether the account exists, whether the code was marked used, and which screen was
 * started next.
 */
package com.syrolio.activities.authentication

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ToggleButton
import androidx.test.core.app.ApplicationProvider
import com.syrolio.R
import com.syrolio.activities.signup.ActivationActivity
import com.syrolio.activities.partnerportal.started
import com.syrolio.activities.signup.ActivationVerificationVoucherActivity
import com.syrolio.auth.lock.ui.LockActivity
import com.syrolio.customcontrols.DcaGreyEditText
import com.syrolio.customcontrols.DcaGreyPhonePicker
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CreateAccountTest {

    /**
     * Every test signs up with this address, and the backend's account lookup under it shows
     * whether an account was made.
     */
    private val email = "sam.new@telehealth.example"

    /** The activation screen with [code] submitted: the screen that the code's type opens next. */
    private fun afterCode(d: AppDriver, code: String): Activity {
        // The activation screen is started directly from an intent, so each flow begins there
        // rather than at Home.
        val activation = d.start(Intent(ApplicationProvider.getApplicationContext<Context>(), ActivationActivity::class.java))
        activation.findViewById<DcaGreyEditText>(R.id.activation_code_edit_text).setPreselectedValue(code)
        activation.findViewById<View>(R.id.submit_button).performClick()
        // The code is checked against the backend in the background, so the next screen is
        // awaited. peek leaves the intent queued for nextStartedActivity to take.
        d.await("the screen after the code's check") { shadowOf(activation).peekNextStartedActivity() != null }
        return d.start(shadowOf(activation).nextStartedActivity)
    }

    /** The create-account screen as sign-up opens it: the seeded lead code, then its date of birth. */
    private fun createAccountScreen(d: AppDriver): Activity {
        val check = afterCode(d, "ACT-1234")
        // On this path the date of birth is typed into the field as text. The voucher form instead
        // sets it through a DatePickerDialog.
        check.findViewById<EditText>(R.id.date_of_birth_edit_text).setText("12/04/1990")
        check.findViewById<View>(R.id.continue_button).performClick()
        d.await("the screen after the date of birth's check") { shadowOf(check).peekNextStartedActivity() != null }
        // also asserts the exact class on the way out, so a check that leads anywhere else fails
        // here rather than at a later view lookup.
        return d.start(shadowOf(check).nextStartedActivity).also { assertEquals(CreateAccountActivity_::class.java, it.javaClass) }
    }

    /**
     * Fields of type DcaGreyEditText are filled with setPreselectedValue, not with setText.
     */
    private fun text(screen: Activity, id: Int, value: String) = screen.findViewById<DcaGreyEditText>(id).setPreselectedValue(value)

    /** Fills the form, asks for the SMS code and answers the contact preferences and both agreements. */
    private fun fill(d: AppDriver, screen: Activity, password: String): String {
        // The phone prefixes load in the background, and getSelectedIndexForCountryCode stays
        // negative until GB is among them. The GB number is therefore set only after the wait.
        d.await("the phone prefixes") { screen.findViewById<DcaGreyPhonePicker>(R.id.phone_picker).getSelectedIndexForCountryCode("GB") >= 0 }
        text(screen, R.id.email_edit_text, email)
        text(screen, R.id.password_edit_text, password)
        text(screen, R.id.confirm_password_edit_text, password)
        screen.findViewById<DcaGreyPhonePicker>(R.id.phone_picker).setPreselectedValueWithCountryId("GB", "7700900999")
        screen.findViewById<View>(R.id.request_otp_button).performClick()
        // The state is read while holding its monitor, because the request that creates the code
        // completes in the background. oneTimeCode returns null until a code exists for that
        // country and number.
        d.await("an SMS code sent") { synchronized(d.backend.state) { d.backend.state.oneTimeCode("GB", "7700900999") } != null }
        // The code is read again outside the wait so it can be typed into the field and returned
        // to the caller.
        val code = d.backend.state.oneTimeCode("GB", "7700900999")
        assertNotNull("an SMS code was sent", code)
        text(screen, R.id.otp_edit_text, code)
        // Each toggle in the window is clicked exactly once, so every one ends in the opposite
        // state from where it started.
        toggles(screen.window.decorView).forEach { it.performClick() }
        d.idle()
        return code
    }

    /**
     * Lists every ToggleButton under v depth-first, whether shown or not. A ToggleButton's own
     * children are not searched.
     */
    private fun toggles(v: View): List<ToggleButton> = when (v) {
        is ToggleButton -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { toggles(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun lead_code_form_with_sms_code_creates_the_account_and_signs_in() {
        AppDriver().use { d ->
            val screen = createAccountScreen(d)
            assertTrue("the sign-up T&Cs are shown", d.texts(screen).any { it.startsWith("Terms and conditions of use") })
            fill(d, screen, "Newpass1!")
            val complete = screen.findViewById<View>(R.id.signup_complete_button)
            assertTrue(complete.isEnabled)
            complete.performClick()
            // Sign-up ends by starting Main, so the wait holds until some activity is queued.
            d.await("Main started after sign-up") { shadowOf(screen).peekNextStartedActivity() != null }

            val account = d.backend.state.account(email)
            assertNotNull(account)
            // After sign-up, ACT-1234 is marked used and a POST /Token shows that the app signed
            // in with the new account.
            assertTrue(d.backend.state.activationCodes.getValue("ACT-1234").used)
            assertTrue(d.backend.requests().contains("POST /Token"))
            val main = shadowOf(screen).nextStartedActivity
            // Main is started with actionGetStarted in its action extra, the same extra the
            // identity verification test starts Main with.
            assertEquals("actionGetStarted", main.getStringExtra("action"))
        }
    }

    @Test
    fun weak_password_is_refused_before_any_account_is_made() {
        AppDriver().use { d ->
            val screen = createAccountScreen(d)
            // The only difference from the lead code test is the password "short". After the click
            // and idle, no account exists for the address and ACT-1234 is still unused.
            fill(d, screen, "short")
            screen.findViewById<View>(R.id.signup_complete_button).performClick()
            d.idle()
            assertNull(d.backend.state.account(email))
            assertFalse(d.backend.state.activationCodes.getValue("ACT-1234").used)
        }
    }

    @Test
    fun corporate_voucher_form_creates_the_account_and_signs_in_to_the_lock() {
        AppDriver().use { d ->
            val reference = afterCode(d, "VCH-5678")
            // VCH-5678 leads to the voucher reference screen instead of a date-of-birth check.
            assertEquals(ActivationVerificationVoucherActivity::class.java, reference.javaClass)
            reference.findViewById<View>(R.id.continue_button).performClick()
            val screen = d.start(shadowOf(reference).nextStartedActivity)
            assertEquals(CreateAccountVoucherActivity_::class.java, screen.javaClass)

            text(screen, R.id.name_edit_text, "Robin")
            text(screen, R.id.surname_edit_text, "Lee")
            text(screen, R.id.confirm_email_edit_text, email)
            // The voucher form takes its date of birth from a DatePickerDialog. updateDate's month
            // is zero-based, so the 2 here becomes 03 in the stored dateOfBirth asserted below.
            screen.findViewById<View>(R.id.date_picker).findViewById<View>(R.id.edit_text).performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1992, 2, 5) }
                .getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
            fill(d, screen, "Newpass1!")
            screen.findViewById<View>(R.id.signup_complete_button).performClick()
            // This test waits on the backend state, under its monitor, until the account exists
            // and the voucher is marked used.
            d.await("the account made with the voucher") {
                synchronized(d.backend.state) { d.backend.state.account(email) != null && d.backend.state.activationCodes.getValue("VCH-5678").used }
            }

            val account = d.backend.state.account(email)!!
            assertEquals("Robin", account.profile["firstName"])
            assertEquals("1992-03-05T00:00:00", account.profile["dateOfBirth"])
            assertTrue(d.backend.state.activationCodes.getValue("VCH-5678").used)
            // started is expected to return the intent of the LockActivity that screen started,
            // and that intent must carry keyNavigateFromSignUp as true.
            val lock = d.started(screen, LockActivity::class.java.name)
            assertTrue(lock.getBooleanExtra("keyNavigateFromSignUp", false))
        }
    }
}
