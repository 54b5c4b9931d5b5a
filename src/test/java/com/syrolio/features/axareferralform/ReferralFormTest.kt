package com.syrolio.features.axareferralform

import android.view.View
import android.widget.ToggleButton
import com.syrolio.R
import com.syrolio.customcontrols.DcaGreyDatePicker
import com.syrolio.customcontrols.DcaGreyEditText
import com.syrolio.customcontrols.DcaGreyPhonePicker
import com.syrolio.features.axareferralform.ui.activities.ReferralFormActivity
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The partner self-referral form, from the Home banner that a partner member's home page carries. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReferralFormTest {

    @Test
    fun partner_member_sends_the_referral_form_from_the_home_banner_and_sees_the_confirmation() {
        AppDriver().use { d ->
            val account = d.backend.state.account(State.PATIENT_EMAIL)
            account.profile["isAxaHp"] = true
            d.signedIn(account)
            val main = d.follow(d.launch())
            val banner = main.findViewById<View>(R.id.home_card_axa)
            // The banner can turn visible after the launch settles, so the test polls for it; the
            // plain assertEquals below then fails with the expected and the actual visibility.
            d.await("the partner banner") { banner.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, banner.visibility)
            banner.performClick()
            // Clicking the banner starts an activity; follow returns that started activity.
            val form = d.follow(main)
            assertEquals(ReferralFormActivity::class.java, form.javaClass)
            // The test waits until the picker's prefix list holds GB, so the prefix index 0 set
            // below selects from a loaded list.
            d.await("the form's phone prefixes") { form.findViewById<DcaGreyPhonePicker>(R.id.phone_picker).getSelectedIndexForCountryCode("GB") >= 0 }
            d.screenshot(form, File("target/screens/referral_form.png"))
            val submit = form.findViewById<View>(R.id.submit_button)
            form.findViewById<DcaGreyEditText>(R.id.name_edit_text).setPreselectedValue("Alex")
            form.findViewById<DcaGreyEditText>(R.id.last_name_edit_text).setPreselectedValue("Morgan")
            form.findViewById<DcaGreyEditText>(R.id.mail_edit_text).setPreselectedValue("alex@telehealth.example")
            form.findViewById<DcaGreyDatePicker>(R.id.date_picker).setPreselectedDateValue("1985-06-15T00:00:00")
            form.findViewById<DcaGreyPhonePicker>(R.id.phone_picker).setPreselectedValue(0, "7700900123")

            // The declaration comes first; without a membership number nothing is sent.
            form.findViewById<ToggleButton>(R.id.accept_button).performClick()
            // The declaration is ticked but the membership number is still empty, so this submit
            // must be refused.
            submit.performClick()
            d.idle()
            // The idle lets any request the click started finish, so an empty list and an
            // unfinished form show that nothing was sent.
            assertTrue(d.backend.state.referralForms.isEmpty())
            assertFalse(form.isFinishing)

            form.findViewById<DcaGreyEditText>(R.id.member_number_edit_text).setPreselectedValue("M-445566")
            submit.performClick()
            // Sending is not immediate, so the test waits until the confirmation title is among
            // the form's shown texts.
            d.await("the form sent") { d.texts(form).contains(form.getString(R.string.axa_referral_form_sent_title)) }
            // single() fails on zero or on two or more stored forms, which proves the refused
            // attempt stored nothing and the accepted one stored exactly one.
            val sent = d.backend.state.referralForms.single()
            assertEquals("M-445566", sent["membershipIdentity"])
            assertEquals("alex@telehealth.example", sent["email"])
            assertTrue(d.texts(form).contains(form.getString(R.string.axa_referral_form_sent_title)))
            d.screenshot(form, File("target/screens/referral_sent.png"))
        }
    }
}
