/*
 * Walks an unverified patient through identity verification end to end against the stub backend.
 * The path runs from Get Started's prompt through the information screen, the address form and the
 * capture SDK, and ends on the submitted screen. The test signs in an account whose
 * verificationStatus it first sets to 0. It then keeps reading that same account object while the
 * app runs, waiting under the state's monitor for the fields the backend sets once the address is
 * sent. The capture activity is started for a result, so the test starts it itself and hands its
 * result back to the verification screen with receiveResult.
 */
package com.syrolio.activities.ixsafen

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.ixsafen.android.sdk.capture.ui.IxsafenActivity
import com.syrolio.R
import com.syrolio.activities.MainActivity
import com.syrolio.activities.VerificationInfoActivity
import com.syrolio.activities.partnerportal.started
import com.syrolio.customcontrols.DcaGreyEditText
import com.syrolio.customcontrols.DcaGreyPhonePicker
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver
import com.syrolio.views.DcaGreyPicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class IdentityVerificationTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun unverified_patient_goes_from_get_started_through_address_and_capture_to_submitted() {
        AppDriver().use { d ->
            val account = d.backend.state.account(State.PATIENT_EMAIL)!!
            // 0 marks the patient as unverified. Once the address is sent, the backend moves the
            // status to 1, which the test reads as pending.
            account.verificationStatus = 0
            d.signedIn(account)
            // After sign-up the lock opens Get Started this way.
            val main = d.start(Intent(context, MainActivity::class.java).putExtra("action", "actionGetStarted"))

            // Get Started asks an unverified patient to get verified; its button explains why first.
            d.await("the ask to get verified") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.positive_button) != null }
            // positive_button is looked up again on the latest dialog, which is the same dialog
            // found during the wait.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_button).performClick()
            // started gives the VerificationInfoActivity intent that main queued, and d.start
            // launches it.
            val info = d.start(d.started(main, VerificationInfoActivity::class.java.name))
            info.findViewById<View>(R.id.primary_button).performClick()
            val verify = d.start(shadowOf(info).nextStartedActivity)
            assertEquals(IxsafenVerificationActivity::class.java, verify.javaClass)

            // Both the country list and the GB phone prefix must be loaded before the form is
            // filled. A null adapter counts as zero entries.
            d.await("the countries and phone prefixes") {
                (verify.findViewById<View>(R.id.country_picker).findViewById<android.widget.ListView>(R.id.values_list_view).adapter?.count ?: 0) > 0
                    && verify.findViewById<DcaGreyPhonePicker>(R.id.phone_picker).getSelectedIndexForCountryCode("GB") >= 0 }
            // The patient's address on record is filled in.
            d.await("the patient's address") { verify.findViewById<DcaGreyEditText>(R.id.street_name_edit_text).selectedValue == "High Street" }
            // House number and postcode are checked as loaded from the account on record, before
            // the test overwrites the fields.
            assertEquals("1", verify.findViewById<DcaGreyEditText>(R.id.house_number_edit_text).selectedValue)
            assertEquals("SW1A 1AA", verify.findViewById<DcaGreyEditText>(R.id.postcode_edit_text).selectedValue)
            fun text(id: Int, value: String) = verify.findViewById<DcaGreyEditText>(id).setPreselectedValue(value)
            // 12 replaces the house number 1 on record, so the address that is sent can be told
            // apart from the one stored.
            text(R.id.house_number_edit_text, "12")
            text(R.id.street_name_edit_text, "High Street")
            text(R.id.city_edit_text, "London")
            text(R.id.postcode_edit_text, "SW1A 1AA")
            // Picks the first country in the loaded list by its index, 0.
            verify.findViewById<DcaGreyPicker>(R.id.country_picker).setPreselectedValue(0)
            verify.findViewById<DcaGreyPhonePicker>(R.id.phone_picker).setPreselectedValueWithCountryId("GB", "7700900123")
            verify.findViewById<View>(R.id.done_button).performClick()
            // The wait needs both the capture activity queued for a result and the backend having
            // stored the address and set the status to 1.
            d.await("the address sent and the capture started") { shadowOf(verify).peekNextStartedActivityForResult() != null
                && synchronized(d.backend.state) { account.verificationAddress != null && account.verificationStatus == 1 } }

            assertEquals("SW1A 1AA", account.verificationAddress!!["postcode"])
            assertEquals("12", account.verificationAddress!!["houseNumber"])
            assertEquals("pending once submitted", 1, account.verificationStatus)
            // The capture SDK starts with the token the server issued for this verification.
            val capture = shadowOf(verify).nextStartedActivityForResult.intent
            // The token passed to the SDK through EXTRA_SDK_TOKEN must equal the one the backend
            // stored on the account.
            assertEquals(account.verificationSdkToken, capture.getStringExtra(IxsafenActivity.EXTRA_SDK_TOKEN))
            val sdk = d.start(capture)
            // The SDK activity's result code and intent are handed back to verify, as if it had
            // returned.
            shadowOf(verify).receiveResult(capture, shadowOf(sdk).resultCode, shadowOf(sdk).resultIntent)
            d.await("the submitted screen started") { shadowOf(verify).peekNextStartedActivity() != null }

            val submitted = d.start(shadowOf(verify).nextStartedActivity)
            assertEquals(VerificationSubmittedActivity_::class.java, submitted.javaClass)
            assertTrue(d.texts(submitted).contains(submitted.getString(R.string.verification_submitted_message)))
            // By the end of the flow, verify has called finish.
            assertTrue(verify.isFinishing)
        }
    }
}
