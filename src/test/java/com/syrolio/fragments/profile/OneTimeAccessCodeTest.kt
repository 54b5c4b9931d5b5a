/*
 * Runs the mobile-number change flow end to end under Robolectric: a signed-in user saves a new GB
 * number, gets a one-time code, asks for it again from the resend screen, then submits the second
 * code. AppDriver holds both the app and its backend state, so the test reads issued codes and the
 * saved profile straight from that state. Robolectric only records the activities the app starts,
 * so each screen is built from its captured intent with d.start. A result has to be handed back
 * with receiveResult before the edit screen goes on, which means the steps have to run in this
 * order.
 */
package com.syrolio.fragments.profile

import android.app.Activity
import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.syrolio.R
import com.syrolio.activities.profile.EditPhoneActivity
import com.syrolio.activities.signup.ResendOtpActivity_
import com.syrolio.customcontrols.DcaGreyEditText
import com.syrolio.customcontrols.DcaGreyPhonePicker
import com.syrolio.managers.NavigationManager
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OneTimeAccessCodeTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun code_resent_from_the_code_screen_replaces_the_first_and_saves_the_new_number() {
        AppDriver().use { d ->
            d.signedIn()
            val main = d.follow(d.launch())
            // Profile's "edit mobile number" opens this screen.
            NavigationManager.openEditPhoneActivity(main)
            // openEditPhoneActivity only records a start-for-result intent on the main activity,
            // so the driver builds the edit screen from that captured intent.
            val edit = d.start(shadowOf(main).nextStartedActivityForResult.intent)
            assertEquals(EditPhoneActivity::class.java, edit.javaClass)
            // The current number appears only after the prefixes and profile load, so the picker
            // is filled after this wait.
            d.await("the phone prefixes and the current number") { d.texts(edit).any { it.contains("7700900123") } }
            edit.findViewById<DcaGreyPhonePicker>(R.id.phone_picker).setPreselectedValueWithCountryId("GB", "7700900888")
            edit.findViewById<View>(R.id.save_btn).performClick()
            d.await("the code asked for") { edit.findViewById<DcaGreyEditText>(R.id.one_time_access_code_edit_text)?.isShown == true }
            // The backend keeps the code it issued for this prefix and number pair; `!!` fails the
            // test if saving never asked for a code.
            val first = d.backend.state.oneTimeCode("GB", "7700900888") !!

            // "Tap here" under the code field asks for the code again.
            val footer = edit.findViewById<DcaGreyEditText>(R.id.one_time_access_code_edit_text).findViewById<TextView>(R.id.footer_text_view)
            (footer.text as Spanned).getSpans(0, footer.text.length, ClickableSpan::class.java).single().onClick(footer)
            val request = shadowOf(edit).nextStartedActivityForResult.intent
            assertEquals(ResendOtpActivity_::class.java.name, request.component!!.className)
            val resend = d.start(request)
            d.texts(resend).let { texts -> assertTrue(texts.contains("7700900888")) }
            // The request button is found by its label text rather than by id, searching the whole
            // window.
            findButton(resend.window.decorView, resend.getString(R.string.create_account_screen_request_otp_button))!!.performClick()
            // The resend screen sets RESULT_OK only after the backend call succeeds, so polling
            // the shadow's result code shows that the call finished.
            d.await("the code sent again") { shadowOf(resend).resultCode == Activity.RESULT_OK }
            assertEquals(Activity.RESULT_OK, shadowOf(resend).resultCode)
            val second = d.backend.state.oneTimeCode("GB", "7700900888")!!
            // A resend must replace the stored code, so the two values read for the same number
            // have to differ.
            assertNotEquals("the stand-in issued a new code", first, second)
            // Both screens were started by hand, so the resend result is delivered to the edit
            // screen here, the way the framework would, with the same request intent.
            shadowOf(edit).receiveResult(request, Activity.RESULT_OK, shadowOf(resend).resultIntent)
            d.idle()

            // The second code is entered because it replaced the first in backend state.
            edit.findViewById<DcaGreyEditText>(R.id.one_time_access_code_edit_text).setPreselectedValue(second)
            edit.findViewById<View>(R.id.save_btn).performClick()
            d.await("the number saved") { edit.isFinishing }
            // The saved number ends up in the patient account's profile map under mobilePhone,
            // which shows the save reached the backend.
            assertEquals("7700900888", d.backend.state.account(State.PATIENT_EMAIL)!!.profile["mobilePhone"])
            assertTrue(edit.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        }
    }

    /**
     * Searches depth first and returns the first Button whose text equals the label exactly, or
     * null when there is no such button.
     */
    private fun findButton(v: View, label: String): Button? = when {
        v is Button && v.text.toString() == label -> v
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findButton(v.getChildAt(it), label) }
        else -> null
    }
}
