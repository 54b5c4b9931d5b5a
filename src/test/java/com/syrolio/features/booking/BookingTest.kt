/*
 * Robolectric tests that walk the booking journey as a user would: each test opens an AppDriver in
 * a use block, usually wraps it in a BookingJourney, and then clicks, waits and asserts. Checks
 * read four things: on-screen texts, the navigation destination's label, intents started by an
 * activity, and the stub backend, which records requests as "METHOD path" strings and keeps
 * mutable state. Tests change that state before the screen that reads it acts, such as booking
 * locks, profile status, plan payment type or paid appointments. Network and UI work finish later,
 * so each assertion follows a waitFor or await on the same condition.
 */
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
import com.syrolio.features.booking.appointmentdetails.ui.fragments.AppointmentPreferencesFragment
import com.syrolio.features.booking.appointmentconfirmation.ui.AppointmentConfirmationFragment
import com.syrolio.features.booking.payment.ui.BookingPaymentFragment
import com.syrolio.activities.appointment.ApptChangeLocationActivity
import com.syrolio.activities.upload.UploadActivity
import com.syrolio.customcontrols.DcaGreyEditText
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.syrolio.managers.OverlayManager
import com.syrolio.webservice.entities.DcaAppointment
import com.syrolio.features.booking.triagequestionnaire.TriageQuestionnaireFragment
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.syrolio.activities.profile.CompleteProfileActivity
import com.syrolio.activities.partnerportal.CompleteProfileFlowActivity_
import com.syrolio.activities.partnerportal.started
import com.syrolio.customcontrols.DcaGreyPhonePicker
import android.content.Intent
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

/**
 * Native graphics mode makes views draw for real, which the PNG screenshots saved under
 * target/shots rely on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BookingTest {

    /**
     * Prints the screen's visible texts under a label and saves a screenshot with the same name,
     * so a run leaves a record of that step.
     */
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
            // Concerns arrive only after the category click triggers the health concerns request,
            // so the test waits for one to appear before asserting.
            j.waitFor { j.texts().contains("Headache") }
            assertTrue(j.texts().contains("Headache"))
            j.click("Headache")
            j.waitFor { j.texts().containsAll(listOf("How long have you had these symptoms?", "Less than a week", "Do you have chest pain or severe difficulty breathing?")) }
            // destination is compared as a label string; the triage questions live in a pager
            // destination, and the questionnaire fragment is looked up inside it on the next line.
            assertEquals("TriageQuestionnairePagerFragment", j.destination)
            assertTrue(j.fragment(com.syrolio.features.booking.triagequestionnaire.TriageQuestionnaireFragment::class.java) != null)
            // containsAll checks only that each request happened at least once, not their order or
            // how many times.
            assertTrue(d.backend.requests().containsAll(listOf("GET /api/patient/healthCategories", "GET /api/patient/healthConcerns", "GET /api/dmn/triageQuestions")))
            assertTrue(j.texts().containsAll(listOf("How long have you had these symptoms?", "Less than a week", "Do you have chest pain or severe difficulty breathing?")))
        }
    }

    @Test
    fun leaving_the_journey_asks_first_and_only_the_exit_button_closes_it() {
        AppDriver().use { d ->
            val j = BookingJourney(d)
            j.open()
            // Fires the toolbar's close item on the booking activity; idle lets the confirmation
            // dialog show before it is fetched.
            shadowOf(j.booking).clickMenuItem(R.id.close_booking_appointment)
            d.idle()
            // getLatestDialog returns the most recently created dialog, so the second menu click
            // below yields a fresh dialog rather than the dismissed one.
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            dialog.findViewById<View>(R.id.back_button).performClick()
            assertFalse(dialog.isShowing)
            // Not finishing proves that the back button only closed the dialog and left the
            // journey running.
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
            // The link is found by its string resource, so the test keeps working if the copy
            // changes.
            j.click(j.booking.getString(R.string.patient_selection_who_can_you_book_for_text))
            // Takes the activity that the booking screen started and brings it up; its class is
            // checked next.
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

    /**
     * Signs in the seeded patient account and launches the app, following it to MainActivity; the
     * !! fails fast if the seed has no such account.
     */
    private fun main(d: AppDriver): MainActivity {
        d.signedIn(d.backend.state.accounts[State.PATIENT_EMAIL]!!)
        return d.follow(d.launch()) as MainActivity
    }

    /**
     * Looks up the DialogFragment tagged "dialog" in Home's fragment manager; the casts throw if
     * no fragment with that tag exists yet or if it is a different type.
     */
    private fun lockedDialog(main: MainActivity): AlertDialog =
        (main.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment).dialog as AlertDialog

    @Test
    fun locked_booking_offers_the_payment_page_or_sends_to_the_policy_holder_and_opens_no_booking() {
        AppDriver().use { d ->
            val account = d.backend.state.accounts[State.PATIENT_EMAIL]!!
            // The lock is keyed by account id and set before Home launches, so the first tap on
            // the booking card already sees it.
            d.backend.state.bookingLocks[account.id] = "MAKE_PAYMENT"
            val main = main(d)
            main.findViewById<View>(R.id.home_card_book_appointment).performClick()
            d.await("the booking locked for payment") { lockedDialog(main).isShowing }
            var dialog = lockedDialog(main)
            assertEquals(main.getString(R.string.booking_locked_make_payment_message),
                dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            d.idle()
            // nextStartedActivity removes the entry it returns, so the null check at the end sees
            // only starts made after this point.
            val web = shadowOf(main).nextStartedActivity
            assertEquals(WebBrowserActivity::class.java.name, web.component!!.className)
            assertEquals("https://member.telehealth.example/payment/" + account.referenceNumber, web.getStringExtra("urlString"))
            // The first dialog is dismissed before the lock changes, so the next tap must raise
            // its own dialog.
            dialog.dismiss()

            d.backend.state.bookingLocks[account.id] = "CONTACT_POLICY_HOLDER"
            main.findViewById<View>(R.id.home_card_book_appointment).performClick()
            // The wait also matches the new message, because lockedDialog may still find the
            // earlier dialog, and a visibility check alone could pass on it.
            d.await("the booking locked for the policy holder") { lockedDialog(main).let { it.isShowing
                && it.findViewById<TextView>(android.R.id.message)!!.text.toString() == main.getString(R.string.booking_locked_contact_policy_holder_message) } }
            dialog = lockedDialog(main)
            assertEquals(main.getString(R.string.booking_locked_contact_policy_holder_message),
                dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            // isShown is false when the button is hidden or not attached, so either way the
            // policy-holder dialog offers no payment.
            assertFalse("no payment button", dialog.getButton(AlertDialog.BUTTON_POSITIVE).isShown)
            // The browser start was already taken from the queue above, so any entry here would be
            // a booking started despite the lock.
            assertNull("no booking starts while locked", shadowOf(main).nextStartedActivity)
        }
    }

    @Test
    fun incomplete_profile_asks_to_complete_it_and_offers_only_the_missing_gp_details() {
        AppDriver().use { d ->
            d.backend.state.accounts[State.PATIENT_EMAIL]!!.profileCompletionStatus = 5
            val main = main(d)
            main.findViewById<View>(R.id.home_card_book_appointment).performClick()
            // The ?. allows for no dialog existing yet, so the wait simply keeps polling until the
            // complete button appears.
            d.await("the ask to complete the profile") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.complete_btn) != null }
            // peekNextStartedActivity leaves the start queue untouched, so follow below still
            // finds the profile screen's start.
            assertNull("no booking starts", shadowOf(main).peekNextStartedActivity())
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.complete_btn).performClick()
            val complete = d.follow(main)
            assertEquals(CompleteProfileActivity::class.java, complete.javaClass)
            step(d, complete, "complete_profile")
            assertFalse(complete.findViewById<View>(R.id.complete_profile_address_button).isShown)
            complete.findViewById<View>(R.id.complete_profile_gp_button).performClick()
            assertEquals(ProfileGPDetailsActivity::class.java.name, shadowOf(complete).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun get_started_complete_profile_first_button_completes_the_contact_details_and_returns_to_get_started() {
        AppDriver().use { d ->
            val state = d.backend.state
            // A new account, as sign-up leaves it (no phone or address), whose other two steps are done.
            val account = synchronized(state) { state.addAccount("sam.new@telehealth.example", State.SEED_PASSWORD, "Sam", "Taylor", "1990-04-12", "POL-1001", "1, 3") }
            account.acceptedTermsAndConditions = true
            // With this status, the contact details are the one step left; saving them should
            // raise it to 7, which the later wait checks.
            account.profileCompletionStatus = 6
            d.signedIn(account)
            // After sign-up the lock opens Get started this way.
            val main = d.start(Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), MainActivity::class.java).putExtra("action", "actionGetStarted"))
            // The button is clicked only once it is enabled, after Get started has loaded.
            d.await("Get started's Complete profile") { main.findViewById<View>(R.id.complete_profile_button).isEnabled }
            main.findViewById<View>(R.id.complete_profile_button).performClick()
            // d.started picks the intent that Home started for the named class, and d.start brings
            // that activity up.
            val complete = d.start(d.started(main, CompleteProfileActivity::class.java.name))
            complete.findViewById<View>(R.id.complete_profile_address_button).performClick()
            val flow = d.start(d.started(complete, CompleteProfileFlowActivity_::class.java.name))

            val phone = flow.findViewById<DcaGreyPhonePicker>(R.id.phone_picker)
            // Selecting a country before the prefix list has loaded would find no match, so the
            // test waits until GB has an index of 0 or more.
            d.await("the phone prefixes") { phone.getSelectedIndexForCountryCode("GB") >= 0 }
            phone.setPreselectedValueWithCountryId("GB", "7700900555")
            flow.findViewById<View>(R.id.request_otp_button).performClick()
            // oneTimeCode stays null until the OTP request reaches the backend, so this wait
            // confirms that the code was sent.
            d.await("an SMS code sent") { synchronized(state) { state.oneTimeCode("GB", "7700900555") } != null }
            // Small local helper that sets a DcaGreyEditText's value by view id on the flow
            // screen.
            fun text(id: Int, value: String) = flow.findViewById<DcaGreyEditText>(id).setPreselectedValue(value)
            text(R.id.otp_edit_text, state.oneTimeCode("GB", "7700900555"))
            text(R.id.address_1_edit_text, "2 Mill Lane")
            text(R.id.city_edit_text, "York")
            text(R.id.postcode_edit_text, "YO1 7HH")
            flow.findViewById<View>(R.id.continue_button).performClick()
            // Status 7 is reached only when the backend stores the contact details; the assertions
            // below then read the saved address and phone from the profile map.
            d.await("the contact details saved") { synchronized(state) { account.profileCompletionStatus == 7 } }
            assertEquals("2 Mill Lane", account.profile["addressLine1"])
            assertEquals("7700900555", account.profile["mobilePhone"])

            // With no appointment booked yet, the member is back on Get started, all three steps ticked.
            val back = d.start(d.started(flow, MainActivity::class.java.name)) as MainActivity
            val ticks = listOf(R.id.step_one_tick, R.id.step_two_tick, R.id.step_three_tick)
            // Every one of the three ticks and the Book button must be shown together before the
            // wait ends.
            d.await("Get started with its ticks and Book") { ticks.all { back.findViewById<View>(it).isShown }
                && back.findViewById<View>(R.id.book_appointment_button).isShown }
            step(d, back, "complete_profile_done")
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
            // The triage fragment and its view are created after navigation, so the test waits for
            // the view before searching in it.
            j.waitFor { j.fragment(TriageQuestionnaireFragment::class.java)?.view != null }
            j.shot("triage")
            val triage = j.fragment(TriageQuestionnaireFragment::class.java)!!.requireView()
            // Pressing continue with nothing answered and then idling gives any request a chance
            // to fire, so the assertion below proves that none did.
            triage.findViewById<View>(R.id.continue_button).performClick()
            d.idle()
            assertFalse("unanswered questions are not sent", d.backend.requests().contains("POST /api/dmn/serviceRecommendation"))
            // Passing the triage view as root limits the text search to the questions, so an
            // identically worded label elsewhere cannot be clicked by mistake.
            j.click("Less than a week", triage)
            // Answering No to the emergency question is what lets the flow reach the appointment
            // details; the emergency tests answer Yes instead.
            j.click("No", triage)
            triage.findViewById<View>(R.id.continue_button).performClick()
            // The wait ends only when the details screen is resumed and both the recommendation
            // and payment-flag requests have been recorded.
            j.waitFor { j.fragment(AppointmentDetailsFragment::class.java)?.isResumed == true && d.backend.requests()
                .containsAll(listOf("POST /api/dmn/serviceRecommendation", "PUT /api/patient/appointment/storeIsPaymentRequired")) }
            assertTrue(d.backend.requests().containsAll(listOf("POST /api/dmn/serviceRecommendation", "PUT /api/patient/appointment/storeIsPaymentRequired")))
            assertTrue(j.fragment(AppointmentDetailsFragment::class.java)!!.isResumed)
            j.shot("details")
            // The seeded patient is an adult, so the guardian confirmation line must not appear on
            // the details screen.
            assertFalse("an adult needs no guardian's confirmation", j.texts().contains("I confirm I am the parent or legal guardian of this patient"))
        }
    }

    @Test
    fun yes_to_the_emergency_question_stops_the_booking_with_the_emergency_guard_rail() {
        AppDriver().use { d ->
            val j = BookingJourney(d)
            j.open()
            // The journey is driven up to the triage answers, here with the emergency question
            // answered Yes.
            j.toDetails(emergency = "Yes")
            j.waitFor { j.triageDialog("EmergencyDialog")!!.dialog!!.isShowing }
            val guardRail = j.triageDialog("EmergencyDialog")!!
            assertTrue(guardRail.dialog!!.isShowing)
            assertFalse("no appointment details", j.fragment(AppointmentDetailsFragment::class.java)?.isResumed == true)
            // The guard rail's exit button is found in the dialog fragment's own view, and
            // clicking it ends the booking activity.
            guardRail.requireView().findViewById<View>(R.id.exit_button).performClick()
            d.idle()
            assertTrue(j.booking.isFinishing)
        }
    }

    @Test
    fun rotating_with_the_emergency_guard_rail_open_closes_it_and_keeps_the_questions() {
        AppDriver().use { d ->
            val j = BookingJourney(d)
            j.open()
            j.toDetails(emergency = "Yes")
            j.waitFor { j.triageDialog("EmergencyDialog")!!.dialog!!.isShowing }
            // recreate returns a new activity instance, and j.booking is reassigned so that later
            // lookups search the recreated screen.
            j.booking = d.recreate(j.booking)
            // After recreation the emergency dialog fragment is no longer found, while the
            // questionnaire below must be resumed again.
            j.waitFor { j.triageDialog("EmergencyDialog") == null }
            assertTrue("the questions stay", j.fragment(TriageQuestionnaireFragment::class.java)!!.isResumed)
            assertFalse(j.booking.isFinishing)
        }
    }

    @Test
    fun preferences_then_a_recommended_slot_book_the_appointment() {
        AppDriver().use { d ->
            val j = BookingJourney(d)
            j.open()
            j.toDetails()
            // The preferences dialog opens on the details screen before any slots are fetched,
            // which the next-available check below confirms.
            j.waitFor { j.fragment(AppointmentPreferencesFragment::class.java)?.dialog?.isShowing == true }
            val preferences = j.fragment(AppointmentPreferencesFragment::class.java)!!
            assertTrue("the slot picker asks for the preferences first", preferences.dialog!!.isShowing)
            assertFalse(d.backend.requests().contains("GET /api/patient/appointment/nextavailable"))
            j.confirmPreferences()
            // isAdded false shows that confirming removed the preferences fragment, not just hid
            // its dialog.
            assertFalse(preferences.isAdded)
            assertTrue(d.backend.requests().contains("GET /api/patient/appointment/nextavailable"))
            j.waitFor { j.texts().containsAll(listOf("Dr Anna Clarke", "Dr Ben Okafor")) }
            j.shot("slots")
            assertTrue(j.texts().containsAll(listOf("Dr Anna Clarke", "Dr Ben Okafor")))
            j.bookFirstSlot()
            j.waitFor { j.destination == "AppointmentConfirmationFragment" }
            // The newest booking is appended last to the account's appointments, so last() is the
            // one just made.
            val booked = d.backend.state.account(State.PATIENT_EMAIL).appointments.last()
            assertEquals("Dr Anna Clarke", booked["doctorName"])
            // A covered plan reaches this booking status at once; the pay-as-you-go test reaches
            // the same value only after payment.
            assertEquals("1", booked["bookingStatus"])
            assertEquals("a covered plan pays nothing: confirmation next", "AppointmentConfirmationFragment", j.destination)
        }
    }

    @Test
    fun a_phone_appointment_is_booked_as_phone_and_the_confirmation_and_the_appointments_list_show_its_type() {
        AppDriver().use { d ->
            val j = BookingJourney(d)
            j.open()
            j.toDetails()
            // The phone type is picked by its label inside the preferences view, then the first
            // slot is booked with that choice.
            j.click(j.booking.getString(R.string.book_appt_type_phone), j.fragment(AppointmentPreferencesFragment::class.java)!!.requireView())
            j.bookFirstSlot()
            val booked = d.backend.state.account(State.PATIENT_EMAIL).appointments.last()
            assertEquals("Phone", booked["currentType"])
            j.shot("phone-confirmation")
            assertTrue("the type and the type of clinician", j.texts().containsAll(listOf(
                j.booking.getString(R.string.appointment_details_phone_appointment), j.booking.getString(R.string.book_appt_confirm_doctor_label))))
            // j.main is the Home activity behind the booking; switching to its appointments tab
            // shows the list that is checked below.
            j.main.findViewById<View>(R.id.nav_appointments).performClick()
            // Each load of the icon gives a new Drawable, so rows are matched by constantState,
            // which loads of the same resource share.
            val phone = androidx.core.content.ContextCompat.getDrawable(j.main, R.drawable.ico_phone)!!.constantState
            d.await("the phone appointment listed with the phone icon") {
                val list = j.main.findViewById<RecyclerView>(R.id.upcoming_appointments_recycler_view)
                // Only the rows currently laid out are scanned, and the wait ends when any of them
                // carries the phone icon.
                list != null && (0 until list.childCount).any { list.getChildAt(it).findViewById<android.widget.ImageView>(R.id.appt_type_icon).drawable?.constantState == phone }
            }
        }
    }

    @Test
    fun pay_as_you_go_pays_with_a_voucher_and_is_declined_until_the_billing_service_takes_the_payment() {
        AppDriver().use { d ->
            val account = d.backend.state.account(State.PATIENT_EMAIL)
            // The plan's payment type is changed before the journey is built with this account, so
            // pricing and payment follow it.
            account.plan["paymentType"] = "PAYG"
            val j = BookingJourney(d, account)
            j.open()
            j.toDetails()
            j.bookFirstSlot()
            j.waitFor { j.destination == "BookingPaymentFragment" }
            assertEquals("BookingPaymentFragment", j.destination)
            val booked = account.appointments.last()
            assertEquals("waits for its payment", "5", booked["bookingStatus"])
            val payment = j.fragment(BookingPaymentFragment::class.java)!!.requireView()
            val total = payment.findViewById<TextView>(R.id.total_value)
            // The total text stays empty until the price loads, so the test waits before reading
            // it.
            j.waitFor { total.text.isNotEmpty() }
            j.shot("payment")
            assertEquals("£39.00", total.text.toString())

            payment.findViewById<View>(R.id.add_voucher_text).performClick()
            d.idle()
            val voucher = ShadowDialog.getLatestDialog()
            fun enter(code: String) {
                // The code is typed into the control's inner EditText, then continue submits it
                // and idle lets the check run.
                voucher.findViewById<DcaGreyEditText>(R.id.voucher_edit_text).editTextView.setText(code)
                voucher.findViewById<View>(R.id.continue_button).performClick()
                d.idle()
            }
            enter("NOTACODE")
            val refused = j.booking.getString(R.string.voucher_invalid_error_msg)
            // The voucher error appears inside the dialog's own window, so texts are read from its
            // decor view, not the activity's.
            j.waitFor { d.texts(voucher.window!!.decorView).contains(refused) }
            assertTrue("a refused code keeps the dialog open with its error", voucher.isShowing && d.texts(voucher.window!!.decorView).contains(refused))
            enter("SAVE20")
            // An accepted voucher closes the dialog and lowers the total from 39.00 to 31.20,
            // which is 7.80 or a fifth less.
            j.waitFor { !voucher.isShowing && total.text.toString() == "£31.20" }
            assertEquals("£31.20", total.text.toString())

            payment.findViewById<View>(R.id.continue_button).performClick()
            // The pay request is recorded, but the appointment is not yet among the paid ones, so
            // the backend declines and the declined dialog follows.
            j.waitFor { d.backend.requests().contains("POST /api/patient/payment/pay") }
            j.waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && d.texts(it.window!!.decorView).contains(j.booking.getString(R.string.book_appt_payment_declined)) } == true }
            assertEquals("an unpaid card payment stays on the payment step", "BookingPaymentFragment", j.destination)
            assertTrue(d.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(j.booking.getString(R.string.book_appt_payment_declined)))
            ShadowDialog.getLatestDialog().dismiss()

            // Adding the booking's id to the paid set makes the next pay attempt succeed; the id
            // is cast to String from the appointment map.
            d.backend.state.paidAppointments += booked["id"] as String
            payment.findViewById<View>(R.id.continue_button).performClick()
            j.waitFor { j.destination == "AppointmentConfirmationFragment" }
            assertEquals("AppointmentConfirmationFragment", j.destination)
            assertTrue(d.backend.requests().contains("PUT /api/patient/appointment/completeBooking"))
            assertEquals("1", booked["bookingStatus"])
        }
    }

    @Test
    fun the_confirmation_changes_the_appointments_location_and_opens_the_upload_for_it() {
        AppDriver().use { d ->
            val j = BookingJourney(d)
            j.open()
            j.toDetails()
            j.bookFirstSlot()
            // The wait requires both the confirmation view and the patient, category and concern
            // texts, which load after the screen appears.
            j.waitFor { j.fragment(AppointmentConfirmationFragment::class.java)?.view != null && j.texts().containsAll(listOf("Alex Morgan", "General health", "Headache")) }
            val booked = d.backend.state.account(State.PATIENT_EMAIL).appointments.last()
            val confirmation = j.fragment(AppointmentConfirmationFragment::class.java)!!
            j.shot("confirmation")
            assertTrue(j.texts().containsAll(listOf("Alex Morgan", "General health", "Headache")))

            val subtext = confirmation.requireView().findViewById<View>(R.id.location_at_time_of_appointment).findViewById<TextView>(R.id.section_value_subtext)
            (subtext.text as android.text.Spanned).getSpans(0, subtext.text.length, android.text.style.ClickableSpan::class.java).single().onClick(subtext)
            // The intent started for a result is kept, so the location screen's result can be
            // delivered back against it later.
            val request = shadowOf(j.booking).nextStartedActivityForResult
            val location = d.start(request.intent)
            assertEquals(ApptChangeLocationActivity::class.java, location.javaClass)
            d.screenshot(location, File("target/shots/booking-change-location.png"))
            val address = location.findViewById<EditText>(R.id.appt_change_location_address)
            val postcode = location.findViewById<EditText>(R.id.appt_change_location_postcode)
            // The postcode is cleared and saved first; because the screen stays open, an empty
            // postcode is shown to be refused.
            postcode.setText("")
            location.findViewById<View>(R.id.appt_change_location_save).performClick()
            d.idle()
            assertFalse("an empty postcode is not sent", location.isFinishing)
            address.setText("1 New Road, Leeds")
            postcode.setText("LS1 4AB")
            location.findViewById<View>(R.id.appt_change_location_save).performClick()
            j.waitFor { location.isFinishing }
            // The backend updates the booked appointment map in place, so the same map now holds
            // the new postcode.
            assertEquals("LS1 4AB", booked["patientPostcode"])
            val result = shadowOf(location)
            // Delivers the location screen's result code and intent to the booking activity, which
            // stands in for the system's activity-result delivery.
            shadowOf(j.booking).receiveResult(request.intent, result.resultCode, result.resultIntent)
            // The confirmation shows the address and postcode joined with a comma and a space.
            j.waitFor { j.texts().contains("1 New Road, Leeds, LS1 4AB") }
            assertTrue(j.texts().contains("1 New Road, Leeds, LS1 4AB"))

            confirmation.requireView().findViewById<View>(R.id.upload_file_button).performClick()
            // The upload screen is started for a result, with the booked appointment's id passed
            // in the apptId extra.
            val upload = shadowOf(j.booking).nextStartedActivityForResult.intent
            assertEquals(UploadActivity::class.java.name, upload.component!!.className)
            assertEquals(booked["id"], upload.getStringExtra("apptId"))
        }
    }

    @Test
    fun rescheduling_a_booked_appointment_moves_it_to_the_time_chosen_among_all_times() {
        AppDriver().use { d ->
            val main = d.mainOnTab(R.id.nav_appointments, 40)
            // The first stored appointment is the one whose card is tapped below and whose start
            // time is checked at the end.
            val booked = d.backend.state.account(State.PATIENT_EMAIL).appointments.first()
            val list = main.findViewById<RecyclerView>(R.id.upcoming_appointments_recycler_view)
            d.await("a card on the list") { list.childCount > 0 }
            list.getChildAt(0).findViewById<View>(R.id.doctor_name_text_view).performClick()
            d.await("the card's screen started") { shadowOf(main).peekNextStartedActivity() != null }
            @Suppress("DEPRECATION")
            val appt = shadowOf(main).nextStartedActivity.getSerializableExtra("appt") as DcaAppointment
            // The reschedule overlay is built directly with that appointment; its continue button
            // starts the booking for a result.
            OverlayManager.showRescheduleBookApptOverlay(main, null, null, appt).findViewById<View>(R.id.continue_btn).performClick()
            val j = BookingJourney(d)
            j.booking = d.start(shadowOf(main).nextStartedActivityForResult.intent)
            // The details fragment is searched in the activity's fragment manager, and the
            // preferences fragment in the details fragment's child manager.
            val details = BookingJourney.fragmentIn((j.booking as FragmentActivity).supportFragmentManager, AppointmentDetailsFragment::class.java)!!
            val preferences = BookingJourney.fragmentIn(details.childFragmentManager, AppointmentPreferencesFragment::class.java)!!
            j.confirmPreferences(preferences = preferences.requireView(), recommended = false)
            // Switching to all times makes the screen request the plain slot list, which the next
            // wait checks.
            j.click(j.booking.getString(R.string.appointment_details_time_all_times), details.requireView())
            j.waitFor { d.backend.requests().contains("GET /api/patient/appointment/slots") }
            // Two days on, well past the two hours' notice a reschedule needs.
            repeat(2) {
                d.idle()
                // Counting slot requests before each tap lets the wait confirm that this tap
                // loaded a new day, not that an earlier request happened.
                val before = d.backend.requests().count { it == "GET /api/patient/appointment/slots" }
                j.click(">", details.requireView())
                j.waitFor { d.backend.requests().count { it == "GET /api/patient/appointment/slots" } > before }
                d.idle()
            }
            // SLOT is a pattern for slot time labels; the wait ends when any visible text matches
            // it.
            j.waitFor { j.texts().any { BookingJourney.SLOT.matches(it) } }
            j.shot("reschedule")
            j.click({ BookingJourney.SLOT.matches(it) }, details.requireView())
            details.requireView().findViewById<View>(R.id.continue_button).performClick()
            j.waitFor { j.booking.isFinishing }
            assertTrue(d.backend.requests().contains("POST /api/patient/appointment/reschedule"))
            // The backend rewrites the appointment's start, so it is parsed as an Instant and its
            // UTC date is compared with today plus two days.
            val start = java.time.Instant.parse(booked["start"] as String)
            assertEquals(java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(2), start.atZone(java.time.ZoneOffset.UTC).toLocalDate())
        }
    }

    @Test
    fun recommended_slots_that_fail_to_load_show_the_server_error_and_not_no_availability() {
        AppDriver().use { d ->
            val j = BookingJourney(d)
            j.open()
            j.toDetails()
            j.waitFor { j.fragment(AppointmentPreferencesFragment::class.java)?.dialog?.isShowing == true }
            // The network drops once the preferences are filled in: the recommended slots' request fails.
            j.confirmPreferences(recommended = false) {
                System.setProperty(com.syrolio.webservice.retrofit.interceptors.BackendHostInterceptor.PROPERTY, "http://127.0.0.1:1")
            }
            val error = j.booking.getString(R.string.general_server_error_message)
            j.waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && d.texts(it.window!!.decorView).contains(error) } == true }
            // On a failed load the server error dialog is shown, and the no-availability text must
            // not appear at the same time.
            assertFalse(j.texts().contains(j.booking.getString(R.string.book_appt_no_availability_text)))
        }
    }

    @Test
    fun a_clinician_chosen_in_the_doctor_picker_shows_in_the_preferences() {
        AppDriver().use { d ->
            val j = BookingJourney(d)
            j.open()
            j.toDetails()
            j.waitFor { j.fragment(AppointmentPreferencesFragment::class.java)?.dialog?.isShowing == true }
            val preferences = j.fragment(AppointmentPreferencesFragment::class.java)!!.requireView()
            preferences.findViewById<View>(R.id.select_doctor).performClick()
            // Starts for a result are listed app-wide: the booking's own start from Home comes first.
            lateinit var request: org.robolectric.shadows.ShadowActivity.IntentForResult
            // Each nextStartedActivityForResult call removes one entry, so the wait keeps polling
            // until it finds the doctor chooser's start and stores it in request.
            j.waitFor { shadowOf(j.booking).nextStartedActivityForResult?.takeIf {
                it.intent.component!!.className == com.syrolio.activities.appointment.BookAppointmentChooseDoctorActivity::class.java.name }?.also { request = it } != null }
            val picker = d.start(request.intent)
            // Picks the list's second row, at position 1, which the doctor name check at the end
            // expects.
            picker.findViewById<android.widget.ListView>(R.id.choose_list_view).performItemClick(null, 1, 1L)
            picker.findViewById<View>(R.id.primary_button).performClick()
            assertTrue(picker.isFinishing)
            // Feeds the picker's result back to the booking activity, so the preferences view
            // updates its doctor.
            shadowOf(j.booking).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
            d.idle()
            assertEquals("Dr Ben Okafor", preferences.findViewById<com.syrolio.features.booking.appointmentdetails.ui.views.AppointmentDoctorView>(
                R.id.appointment_doctor_view).doctorName)
        }
    }

    @Test
    fun before_you_book_continue_opens_the_booking() {
        AppDriver().use { d ->
            d.signedIn()
            val main = d.follow(d.launch())
            // This navigation call with the start-booking action opens the before-you-book screen,
            // which follow then returns.
            com.syrolio.managers.NavigationManager.handleUnverifiedUsersNavigation("openStartBookingFragment", main)
            val before = d.follow(main)
            assertEquals(com.syrolio.activities.appointment.BeforeYouBookActivity_::class.java, before.javaClass)
            before.findViewById<View>(R.id.primary_button).performClick()
            // Continue both finishes the before-you-book screen and starts the booking activity,
            // as the next assertion checks.
            assertTrue(before.isFinishing)
            assertEquals(BookAppointmentActivity::class.java.name, shadowOf(before).nextStartedActivity.component!!.className)
        }
    }
}
