package com.syrolio.features.booking

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.syrolio.R
import com.syrolio.activities.MainActivity
import com.syrolio.features.booking.appointmentdetails.ui.fragments.AppointmentDetailsFragment
import com.syrolio.features.booking.triagequestionnaire.TriageQuestionnaireFragment
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.syrolio.activities.profile.CompleteProfileActivity
import com.syrolio.activities.profile.ProfileGPDetailsActivity
import com.syrolio.activities.webbrowser.WebBrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BookingTest {

    private fun step(d: AppDriver, a: Activity, name: String) {
        println("JOURNEY [$name] texts=${d.texts(a)}")
        d.screenshot(a, File("target/shots/$name.png"))
    }

    @Test
    fun a_health_category_then_a_concern_lead_to_the_triage_questions() {
        AppDriver().use { d ->
            val j = BookingJourney(d)
            j.open()
            j.click("Alex Morgan")
            j.click("General health")
            assertTrue(j.texts().contains("Headache"))
            j.click("Headache")
            assertEquals("TriageQuestionnairePagerFragment", j.destination)
            assertTrue(j.fragment(com.syrolio.features.booking.triagequestionnaire.TriageQuestionnaireFragment::class.java) != null)
            assertTrue(d.backend.requests().containsAll(listOf("GET /api/patient/healthCategories", "GET /api/patient/healthConcerns", "GET /api/dmn/triageQuestions")))
            assertTrue(j.texts().containsAll(listOf("How long have you had these symptoms?", "Less than a week", "Do you have chest pain or severe difficulty breathing?")))
        }
    }

    @Test
    fun leaving_the_journey_asks_first_and_only_the_exit_button_closes_it() {
        AppDriver().use { d ->
            val j = BookingJourney(d)
            j.open()
            shadowOf(j.booking).clickMenuItem(R.id.close_booking_appointment)
            d.idle()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            dialog.findViewById<View>(R.id.back_button).performClick()
            assertFalse(dialog.isShowing)
            assertFalse(j.booking.isFinishing)
            shadowOf(j.booking).clickMenuItem(R.id.close_booking_appointment)
            d.idle()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.exit_button).performClick()
            assertTrue(j.booking.isFinishing)
        }
    }

    @Test
    fun who_can_i_book_for_explains_and_links_to_what_is_not_treated() {
        AppDriver().use { d ->
            val j = BookingJourney(d)
            j.open()
            j.click(j.booking.getString(R.string.patient_selection_who_can_you_book_for_text))
            val who = d.follow(j.booking)
            assertEquals(com.syrolio.activities.appointment.WhoCanYouBookForActivity::class.java, who.javaClass)
            d.screenshot(who, File("target/shots/booking-who.png"))
            assertTrue(d.texts(who).contains(who.getString(R.string.who_can_you_book_for_text)))
            who.findViewById<View>(R.id.who_can_you_book_for_not_treated).performClick()
            val notTreated = d.follow(who)
            assertEquals(com.syrolio.activities.appointment.WhatWeDoNotTreatActivity::class.java, notTreated.javaClass)
            assertTrue(d.texts(notTreated).contains(notTreated.getString(R.string.what_we_do_not_treat_text)))
        }
    }

    private fun main(d: AppDriver): MainActivity {
        d.signedIn(d.backend.state.accounts[State.PATIENT_EMAIL]!!)
        return d.follow(d.launch()) as MainActivity
    }

    private fun lockedDialog(main: MainActivity): AlertDialog =
        (main.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment).dialog as AlertDialog

    @Test
    fun locked_booking_offers_the_payment_page_or_sends_to_the_policy_holder_and_opens_no_booking() {
        AppDriver().use { d ->
            val account = d.backend.state.accounts[State.PATIENT_EMAIL]!!
            d.backend.state.bookingLocks[account.id] = "MAKE_PAYMENT"
            val main = main(d)
            main.findViewById<View>(R.id.home_card_book_appointment).performClick()
            d.idle()
            var dialog = lockedDialog(main)
            assertEquals(main.getString(R.string.booking_locked_make_payment_message),
                dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            d.idle()
            val web = shadowOf(main).nextStartedActivity
            assertEquals(WebBrowserActivity::class.java.name, web.component!!.className)
            assertEquals("https://member.telehealth.example/payment/" + account.referenceNumber, web.getStringExtra("urlString"))
            dialog.dismiss()

            d.backend.state.bookingLocks[account.id] = "CONTACT_POLICY_HOLDER"
            main.findViewById<View>(R.id.home_card_book_appointment).performClick()
            d.idle()
            dialog = lockedDialog(main)
            assertEquals(main.getString(R.string.booking_locked_contact_policy_holder_message),
                dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            assertFalse("no payment button", dialog.getButton(AlertDialog.BUTTON_POSITIVE).isShown)
            assertNull("no booking starts while locked", shadowOf(main).nextStartedActivity)
        }
    }

    @Test
    fun incomplete_profile_asks_to_complete_it_and_offers_only_the_missing_gp_details() {
        AppDriver().use { d ->
            d.backend.state.accounts[State.PATIENT_EMAIL]!!.profileCompletionStatus = 5
            val main = main(d)
            main.findViewById<View>(R.id.home_card_book_appointment).performClick()
            d.idle()
            assertNull("no booking starts", shadowOf(main).peekNextStartedActivity())
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.complete_btn).performClick()
            d.idle()
            val complete = d.follow(main)
            assertEquals(CompleteProfileActivity::class.java, complete.javaClass)
            step(d, complete, "complete_profile")
            assertFalse(complete.findViewById<View>(R.id.complete_profile_address_button).isShown)
            complete.findViewById<View>(R.id.complete_profile_gp_button).performClick()
            assertEquals(ProfileGPDetailsActivity::class.java.name, shadowOf(complete).nextStartedActivity.component!!.className)
        }
    }


    @Test
    fun triage_needs_its_answers_then_sends_them_and_without_an_emergency_opens_the_appointment_details() {
        AppDriver().use { d ->
            val j = BookingJourney(d)
            j.open()
            j.click("Alex Morgan")
            j.click("General health")
            j.click("Headache")
            j.shot("triage")
            val triage = j.fragment(TriageQuestionnaireFragment::class.java)!!.requireView()
            triage.findViewById<View>(R.id.continue_button).performClick()
            d.idle()
            assertFalse("unanswered questions are not sent", d.backend.requests().contains("POST /api/dmn/serviceRecommendation"))
            j.click("Less than a week", triage)
            j.click("No", triage)
            triage.findViewById<View>(R.id.continue_button).performClick()
            d.idle()
            assertTrue(d.backend.requests().containsAll(listOf("POST /api/dmn/serviceRecommendation", "PUT /api/patient/appointment/storeIsPaymentRequired")))
            assertTrue(j.fragment(AppointmentDetailsFragment::class.java)!!.isResumed)
            j.shot("details")
            assertFalse("an adult needs no guardian's confirmation", j.texts().contains("I confirm I am the parent or legal guardian of this patient"))
        }
    }

    @Test
    fun yes_to_the_emergency_question_stops_the_booking_with_the_emergency_guard_rail() {
        AppDriver().use { d ->
            val j = BookingJourney(d)
            j.open()
            j.toDetails(emergency = "Yes")
            val triage = j.fragment(TriageQuestionnaireFragment::class.java)!!
            val guardRail = triage.childFragmentManager.findFragmentByTag("EmergencyDialog") as DialogFragment
            assertTrue(guardRail.dialog!!.isShowing)
            assertFalse("no appointment details", j.fragment(AppointmentDetailsFragment::class.java)?.isResumed == true)
            guardRail.requireView().findViewById<View>(R.id.exit_button).performClick()
            d.idle()
            assertTrue(j.booking.isFinishing)
        }
    }
}
