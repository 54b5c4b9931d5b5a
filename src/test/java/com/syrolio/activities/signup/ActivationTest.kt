/*
 * Drives the sign-up activation flow under Robolectric through AppDriver: the welcome screen's
 * sign-up button, the activation code screen, the date-of-birth check and the code reminder. Each
 * test opens a fresh AppDriver and reaches the activation screen with activationScreen. It then
 * submits input and waits with d.await for the asynchronous answer. Only then does it assert on
 * the started intents, the views and the backend's recorded state.
 */
package com.syrolio.activities.signup

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.syrolio.R
import com.syrolio.activities.authentication.CreateAccountActivity_
import com.syrolio.activities.startup.WelcomeActivity
import com.syrolio.customcontrols.DcaGreyEditText
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ActivationTest {

    /**
     * Marks consent as given before each test; on a fresh install the launch shows a cookie banner
     * first (see StartTest), which activationScreen never dismisses. commit() writes
     * synchronously, so the value is stored before the app first reads it.
     */
    @Before
    fun consent() {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("iubenda_cmp_consent", Context.MODE_PRIVATE)
            .edit().putBoolean("consentGiven", true).commit()
    }

    /** Welcome → Sign up → the activation screen. */
    private fun activationScreen(d: AppDriver): Activity {
        // launch() gives the first activity and follow() the one it moves on to; with consent
        // stored that must be WelcomeActivity.
        val welcome = d.follow(d.launch())
        assertEquals(WelcomeActivity::class.java, welcome.javaClass)
        welcome.findViewById<View>(R.id.signup_btn).performClick()
        // nextStartedActivity takes the intent off Robolectric's queue, and d.start turns it into
        // a running activity, which has to be ActivationActivity.
        return d.start(shadowOf(welcome).nextStartedActivity).also { assertEquals(ActivationActivity::class.java, it.javaClass) }
    }

    private fun submitCode(d: AppDriver, activation: Activity, code: String) {
        // The code is set through the custom control's preselected value rather than typed; the
        // answer to the submit arrives asynchronously, so every caller awaits it afterwards.
        activation.findViewById<DcaGreyEditText>(R.id.activation_code_edit_text).setPreselectedValue(code)
        activation.findViewById<View>(R.id.submit_button).performClick()
    }

    /** Enters [date] and waits for its check: the error shown again ([opens]: the next screen started instead). */
    private fun enterDateOfBirth(d: AppDriver, screen: Activity, date: String, opens: Boolean = false) {
        screen.findViewById<EditText>(R.id.date_of_birth_edit_text).setText(date)
        screen.findViewById<View>(R.id.continue_button).performClick()
        // Each check hides the error and shows it again with the server's answer.
        d.await("the date of birth's check") {
            // With opens, the wait ends once a next activity is queued; peek leaves it there so
            // the caller can still take it with nextStartedActivity. Otherwise the wait ends when
            // the error view is visible again.
            if (opens) shadowOf(screen).peekNextStartedActivity() != null else screen.findViewById<View>(R.id.error_text_view).visibility == View.VISIBLE }
    }

    @Test
    fun sign_up_code_then_date_of_birth_opens_create_account() {
        AppDriver().use { d ->
            val activation = activationScreen(d)
            // Submitted in lower case; the backend keys the code as ACT-1234, while the code
            // handed on to account creation keeps the typed form, as the assertions below show.
            submitCode(d, activation, "act-1234")
            // Peeking rather than taking keeps the intent queued for the next line.
            d.await("the date of birth screen") { shadowOf(activation).peekNextStartedActivity() != null }
            val check = d.start(shadowOf(activation).nextStartedActivity)
            assertEquals(ActivationVerificationActivity::class.java, check.javaClass)

            // Input is day/month/year, so 12/04/1990 is 12 April 1990.
            enterDateOfBirth(d, check, "12/04/1990", opens = true)
            val next = shadowOf(check).nextStartedActivity
            // Compared by class name, because the intent carries only the component and the
            // activity is not started here.
            assertEquals(CreateAccountActivity_::class.java.name, next.component!!.className)
            assertEquals("act-1234", next.getStringExtra("activationCode"))
            // The typed 12/04/1990 is passed on as year-month-day, 1990-04-12.
            assertEquals("1990-04-12", next.getStringExtra("dateOfBirth"))
            // getValue throws for a missing key, so this also checks that the code is stored under
            // its upper-case form.
            assertTrue(d.backend.state.activationCodes.getValue("ACT-1234").dateOfBirthVerified)
        }
    }

    @Test
    fun unknown_code_shows_not_recognised_and_wrong_dates_of_birth_lock_the_code() {
        AppDriver().use { d ->
            val activation = activationScreen(d)
            // A code the backend does not recognise.
            submitCode(d, activation, "NOPE-0000")
            // The refusal clears the entered code and shows its dialog.
            d.await("the code not recognised") { ShadowDialog.getLatestDialog()?.isShowing == true
                && activation.findViewById<DcaGreyEditText>(R.id.activation_code_edit_text).selectedValue.isEmpty() }
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            // No screen was started for the refused code.
            assertNull(shadowOf(activation).nextStartedActivity)

            submitCode(d, activation, "ACT-1234")
            d.await("the date of birth screen") { shadowOf(activation).peekNextStartedActivity() != null }
            val check = d.start(shadowOf(activation).nextStartedActivity)
            val error = check.findViewById<TextView>(R.id.error_text_view)
            // 31/02/1990 is no real date, since February has no 31st; it is answered with the
            // invalid-date text.
            enterDateOfBirth(d, check, "31/02/1990")
            assertEquals(check.getString(R.string.activation_date_of_birth_invalid), error.text.toString())
            // A real date that differs from the one recorded for the code counts as a failed
            // attempt.
            enterDateOfBirth(d, check, "01/01/1990")
            assertEquals(check.getString(R.string.activation_date_of_birth_failed), error.text.toString())
            // Two more wrong dates follow; in this test the locked text appears after the third
            // wrong date.
            enterDateOfBirth(d, check, "02/01/1990")
            enterDateOfBirth(d, check, "03/01/1990")
            assertEquals(check.getString(R.string.activation_date_of_birth_locked), error.text.toString())
            // The date accepted in the first test is refused here because the code is already
            // locked.
            enterDateOfBirth(d, check, "12/04/1990")
            assertNull("a locked code does not go on even with the right date", shadowOf(check).nextStartedActivity)
        }
    }

    @Test
    fun code_reminder_is_sent_to_the_address_the_code_was_issued_for() {
        AppDriver().use { d ->
            val activation = activationScreen(d)
            // The reminder link starts CodeReminderActivity at once, so its intent is taken
            // without any wait.
            activation.findViewById<View>(R.id.code_reminder_text_view).performClick()
            val reminder = d.start(shadowOf(activation).nextStartedActivity)
            assertEquals(CodeReminderActivity::class.java, reminder.javaClass)
            val email = reminder.findViewById<EditText>(R.id.email_edit_text)
            val message = reminder.findViewById<TextView>(R.id.message_text_view)

            email.setText("not-an-email")
            reminder.findViewById<View>(R.id.send_button).performClick()
            // A malformed address is answered after a single d.idle(), with no await.
            d.idle()
            assertEquals(reminder.getString(R.string.code_reminder_invalid_email), message.text.toString())

            // The address is given in mixed case.
            email.setText("Sam.Taylor@telehealth.example")
            reminder.findViewById<View>(R.id.send_button).performClick()
            d.await("the reminder sent") { message.text.toString() == reminder.getString(R.string.code_reminder_sent) }
            assertEquals(reminder.getString(R.string.code_reminder_sent), message.text.toString())
            // sentActivationCodes is keyed by the lower-cased address and holds the code that was
            // issued for it.
            assertEquals("ACT-1234", d.backend.state.sentActivationCodes["sam.taylor@telehealth.example"])
        }
    }
}
