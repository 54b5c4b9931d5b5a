/*
 * Checks that a patient whose account is still unvalidated can change pending sign-up details from
 * the main screen and have them posted to the backend. The test edits the backend's account state
 * before signing in and launching, then opens the form from the main screen. It waits for the
 * stored details to load, changes one field, and waits for the form to finish before checking the
 * stored profile.
 */
package com.syrolio.activities.signup

import android.view.View
import com.syrolio.R
import com.syrolio.customcontrols.DcaGreyEditText
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditSignUpFormTest {

    @Test
    fun pending_sign_up_details_changed_from_get_started_are_sent_and_stored() {
        AppDriver().use { d ->
            val account = d.backend.state.account(State.PATIENT_EMAIL)!!
            // These changes are made to the backend's account before signedIn and launch, so the
            // app sees them from its first request.
            account.validationState = "Unvalidated"
            account.profile["activationCode"] = "VCH-5678"
            d.signedIn(account)
            val main = d.follow(d.launch())
            main.findViewById<View>(R.id.update_personal_details).performClick()
            val form = d.start(shadowOf(main).nextStartedActivity)
            assertEquals(EditSignUpFormActivity::class.java, form.javaClass)
            // The stored first name arrives from the server, so the test waits until it has filled
            // the form.
            d.await("the pending details") { form.findViewById<DcaGreyEditText>(R.id.name_edit_text).selectedValue == "Alex" }
            assertEquals("Alex", form.findViewById<DcaGreyEditText>(R.id.name_edit_text).selectedValue)

            form.findViewById<DcaGreyEditText>(R.id.surname_edit_text).setPreselectedValue("Morgan-Reid")
            // The change is sent asynchronously, and the form finishes only after the server has
            // accepted it.
            form.findViewById<View>(R.id.signup_complete_button).performClick()
            d.await("the form closing once the server took the change") { form.isFinishing }

            assertTrue(d.backend.requests().contains("POST /api/patient/signup/updateCreateAccountRequest"))
            // Only the surname changed; the other fields keep their stored values, and the date of
            // birth stays in its date-time form.
            assertEquals("Morgan-Reid", account.profile["surname"])
            assertEquals("Alex", account.profile["firstName"])
            assertEquals("1985-06-15T00:00:00", account.profile["dateOfBirth"])
            assertTrue("the form closes once the server took the change", form.isFinishing)
        }
    }
}
