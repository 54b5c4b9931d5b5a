/*
 * Tests the appointments tab and the screens opened from its cards: the upcoming and past lists,
 * the empty state, cancelling, downloading notes, joining, rescheduling, specialist appointments
 * and health reviews. Each test changes the patient account's appointment maps in the driver's
 * backend state before or during the flow, and the app reads those maps through its requests.
 * Activities started by taps are only recorded by Robolectric shadows, so each one is built from
 * its intent with d.start. Results go back by hand with receiveResult. Checks use the backend's
 * request log and the texts gathered from view trees, and screenshots are written under
 * target/screenshots.
 */
package com.syrolio.fragments.tabs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrolio.R
import com.syrolio.activities.MainActivity
import com.syrolio.activities.appointment.AppointmentDetailsActivity
import com.syrolio.activities.appointment.AppointmentDetailsBookedActivity
import com.syrolio.activities.appointment.RescheduleAppointmentActivity
import com.syrolio.managers.NavigationManager
import com.syrolio.managers.OverlayManager
import com.syrolio.features.waitingroom.ui.activities.WaitingRoomActivity
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver
import com.syrolio.webservice.entities.DcaAppointment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppointmentsTest {

    /**
     * Opens the main screen on the appointments tab through the driver, passing 40 as its second
     * argument.
     */
    private fun open(d: AppDriver): MainActivity = d.mainOnTab(R.id.nav_appointments, 40)

    /**
     * Returns the patient account's mutable state, which tests edit before or during a flow to
     * choose what the backend serves.
     */
    private fun account(d: AppDriver) = d.backend.state.accounts[State.PATIENT_EMAIL]!!

    /** Taps the doctor's name on the first card of a list, as a person opens an appointment. */
    private fun tapFirstCard(d: AppDriver, main: MainActivity, list: Int): Activity {
        // The list is filled asynchronously, so the first child is read only after the wait.
        val recycler = main.findViewById<RecyclerView>(list)
        d.await("a card on the list") { recycler.childCount > 0 }
        recycler.getChildAt(0).findViewById<View>(R.id.doctor_name_text_view).performClick()
        // Peeking leaves the intent in the queue, so the following nextStartedActivity call can
        // consume it and start the screen.
        d.await("the card's screen started") { shadowOf(main).peekNextStartedActivity() != null }
        val next = shadowOf(main).nextStartedActivity
        return d.start(next)
    }

    @Test
    fun appointments_tab_lists_upcoming_and_past_appointments() {
        AppDriver().use { d ->
            val main = open(d)
            // Both lists load from separate requests, so the test waits until each holds its
            // expected doctor before reading the log.
            d.await("both lists shown") { d.texts(main.findViewById<View>(R.id.upcoming_appointments_recycler_view)).contains("Dr Anna Clarke")
                && d.texts(main.findViewById<View>(R.id.past_appointments_recycler_view)).contains("Dr Ben Okafor") }
            val requests = d.backend.requests()
            // The tab has to fetch upcoming, past and health-review availability; containsAll
            // ignores order and any extra requests.
            assertTrue(requests.containsAll(listOf("GET /api/patient/appointment/upcoming", "GET /api/patient/appointment/past",
                "GET /api/patient/appointment/healthReview/availability")))
            val upcoming = d.texts(main.findViewById<View>(R.id.upcoming_appointments_recycler_view))
            val past = d.texts(main.findViewById<View>(R.id.past_appointments_recycler_view))
            assertTrue(upcoming.toString(), upcoming.contains("Dr Anna Clarke"))
            // The message argument prints the collected texts if the check fails.
            assertTrue(past.toString(), past.containsAll(listOf("Dr Ben Okafor", main.getString(R.string.appt_status_completed))))
            assertEquals(View.GONE, main.findViewById<View>(R.id.no_upcoming_appointment_item_view).visibility)
            assertEquals(View.VISIBLE, main.findViewById<View>(R.id.floating_button).visibility)
            // The list fades in from its first frame.
            d.screenshot(main, File("target/screenshots/appointments.png"))
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            d.screenshot(main, File("target/screenshots/appointments.png"))
        }
    }

    @Test
    fun no_appointments_shows_the_empty_messages() {
        AppDriver().use { d ->
            account(d).appointments.clear()
            val main = open(d)
            d.await("the empty messages") { main.findViewById<View>(R.id.no_upcoming_appointment_item_view).visibility == View.VISIBLE
                && main.findViewById<View>(R.id.no_past_appointment_item_view).visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, main.findViewById<View>(R.id.no_upcoming_appointment_item_view).visibility)
            assertEquals(View.VISIBLE, main.findViewById<View>(R.id.no_past_appointment_item_view).visibility)
            assertTrue(d.texts(main).containsAll(listOf(main.getString(R.string.appts_no_upcoming), main.getString(R.string.appts_no_past))))
        }
    }

    @Test
    fun upcoming_card_opens_its_details_and_cancel_with_a_reason_cancels_it() {
        AppDriver().use { d ->
            val appointment = account(d).appointments[0]
            val main = open(d)
            val booked = tapFirstCard(d, main, R.id.upcoming_appointments_recycler_view)
            assertEquals(AppointmentDetailsBookedActivity::class.java, booked.javaClass)
            d.await("the cancel button") { booked.findViewById<View>(R.id.primary_button).visibility == View.VISIBLE }
            // The booked screen fetches its own details by the appointment id taken from state.
            assertTrue(d.backend.requests().contains("GET /api/patient/appointment/details/${appointment["id"]}"))
            assertTrue(d.texts(booked).containsAll(listOf("Dr Anna Clarke", booked.getString(R.string.appt_details_type_video))))
            d.screenshot(booked, File("target/screenshots/appointment_booked.png"))

            booked.findViewById<View>(R.id.primary_button).performClick()
            // The cancel screen is started for a result, so its intent is kept for the
            // receiveResult call at the end.
            val request = shadowOf(booked).nextStartedActivityForResult
            val cancel = d.start(request.intent)
            assertEquals("com.syrolio.activities.appointment.CancelAppointmentActivity_", cancel.javaClass.name)
            val reasons = cancel.findViewById<RecyclerView>(R.id.cancellation_reasons_recycler_view)
            // The reasons arrive asynchronously, and later taps index children 1 and 2, so exactly
            // three rows must be bound first.
            d.await("three reasons") { reasons.childCount == 3 }
            val confirm = cancel.findViewById<View>(R.id.cancel_appointment_button)
            // The confirm button stays disabled until a reason is picked.
            assertFalse("no reason chosen yet", confirm.isEnabled)
            d.screenshot(cancel, File("target/screenshots/cancel_appointment.png"))

            // "Other" needs a word of explanation: the server refuses it without one.
            reasons.getChildAt(2).performClick()
            // Idling lets the selection update the button before it is checked.
            d.idle()
            assertTrue(confirm.isEnabled)
            confirm.performClick()
            val error = cancel.findViewById<TextView>(R.id.error_text_view)
            d.await("the refusal shown") { error.visibility == View.VISIBLE }
            assertEquals("Please tell us why you are cancelling.", error.text.toString())
            // Booking status is unchanged after the refusal, and the screen stays open so another
            // reason can be chosen.
            assertEquals("1", appointment["bookingStatus"])
            assertFalse(cancel.isFinishing)

            // The second reason needs no explanation, so the cancellation goes through.
            reasons.getChildAt(1).performClick()
            d.idle()
            confirm.performClick()
            d.await("the cancel screen closing") { cancel.isFinishing }
            // The backend records the cancellation as status 5 along with the text of the chosen
            // reason.
            assertEquals("5", appointment["bookingStatus"])
            assertEquals("The time no longer suits me", appointment["cancellationReason"])
            assertEquals(Activity.RESULT_OK, shadowOf(cancel).resultCode)
            // Delivering RESULT_OK to the details screen should close it, since the appointment is
            // now cancelled.
            shadowOf(booked).receiveResult(request.intent, Activity.RESULT_OK, null)
            assertTrue("the details of a cancelled appointment close", booked.isFinishing)
        }
    }

    @Test
    fun past_card_opens_its_notes_and_the_notes_download_opens_the_pdf() {
        AppDriver().use { d ->
            val appointment = account(d).appointments[1]
            val main = open(d)
            val past = tapFirstCard(d, main, R.id.past_appointments_recycler_view)
            assertEquals("com.syrolio.activities.appointment.AppointmentDetailsPastActivity_", past.javaClass.name)
            d.await("the notes shown") { d.texts(past).any { it.contains("Sore throat for three days") } }
            d.screenshot(past, File("target/screenshots/appointment_past.png"))
            // A PDF viewer is installed: the saved file is offered to it.
            shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
            // This is the FileProvider address the app is expected to build for the saved notes
            // file.
            val notesUri = android.net.Uri.parse("content://com.syrolio.fileprovider/files/AppointmentNotes.pdf")
            // Registering a resolver for a PDF view intent on that URI lets the app find a viewer
            // and offer the file.
            shadowOf(past.packageManager).addResolveInfoForIntent(
                Intent(Intent.ACTION_VIEW).setDataAndType(notesUri, "application/pdf"), android.content.pm.ResolveInfo())
            past.findViewById<View>(R.id.download_notes_button).performClick()
            var chooser: Intent? = null
            // The lambda stores the intent it takes from the queue, so the same intent is checked
            // after the wait.
            d.await("the notes offered to a viewer") { chooser = shadowOf(past).nextStartedActivity; chooser != null }
            assertTrue(d.backend.requests().contains("GET /api/patient/appointment/downloadAppointmentNotesPdf/${appointment["id"]}"))
            assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
            @Suppress("DEPRECATION")
            val view = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_VIEW, view.action)
            assertEquals(notesUri, view.data)
            val file = File(past.filesDir, "AppointmentNotes.pdf")
            // ISO-8859-1 maps each byte to one character, so a plain text search works on the raw
            // PDF bytes.
            assertTrue(file.readText(Charsets.ISO_8859_1).contains("Sore throat for three days"))
            assertTrue(d.texts(past).any { it.contains("Sore throat for three days") })
        }
    }

    @Test
    fun a_due_appointment_is_joined_from_its_card_unless_someone_else_is_already_in_it() {
        AppDriver().use { d ->
            val appointment = account(d).appointments[0]
            // Status 2 with both join flags set makes the card show its join button.
            appointment["bookingStatus"] = "2"
            appointment["isJoinable"] = true
            appointment["isUserAbleToJoin"] = true
            val main = open(d)
            val list = main.findViewById<RecyclerView>(R.id.upcoming_appointments_recycler_view)
            d.await("a card on the list") { list.childCount > 0 }
            val card = list.getChildAt(0)
            assertEquals(View.VISIBLE, card.findViewById<View>(R.id.join_appointment_btn).visibility)

            // Setting an attendee after the list has loaded means the tap's join check, not the
            // list, finds someone else already in the appointment.
            appointment["attendeeId"] = "guardian-1"
            appointment["attendeeFullName"] = "Jordan Morgan"
            card.findViewById<View>(R.id.doctor_name_text_view).performClick()
            d.await("the dialog that someone else is in it") { ShadowDialog.getLatestDialog()?.isShowing == true }
            assertTrue("someone else is in it", ShadowDialog.getLatestDialog().isShowing)
            // While the dialog shows, nothing has been started.
            assertNull(shadowOf(main).nextStartedActivity)
            ShadowDialog.getLatestDialog().dismiss()

            // With no attendee, the same tap starts the waiting room.
            appointment.remove("attendeeId")
            card.findViewById<View>(R.id.doctor_name_text_view).performClick()
            var next: Intent? = null
            d.await("the waiting room started") { next = shadowOf(main).nextStartedActivity; next != null }
            assertEquals(WaitingRoomActivity::class.java.name, next!!.component!!.className)
            assertEquals(appointment["id"], (next!!.getSerializableExtra("appt") as DcaAppointment).id)
            assertEquals("3", appointment["bookingStatus"])
            // The check expects exactly two join PUTs across the two taps, and the status is 3
            // once the appointment is joined.
            assertEquals(2, d.backend.requests().count { it == "PUT /api/patient/appointment/join" })
        }
    }

    @Test
    fun the_reschedule_overlay_opens_the_reschedule_screen_for_the_appointment() {
        AppDriver().use { d ->
            val main = open(d)
            val list = main.findViewById<RecyclerView>(R.id.upcoming_appointments_recycler_view)
            d.await("a card on the list") { list.childCount > 0 }
            list.getChildAt(0).findViewById<View>(R.id.doctor_name_text_view).performClick()
            d.await("the card's screen started") { shadowOf(main).peekNextStartedActivity() != null }
            @Suppress("DEPRECATION")
            val appt = shadowOf(main).nextStartedActivity.getSerializableExtra("appt") as DcaAppointment
            // The booking confirmation offers this overlay for an appointment more than two hours ahead.
            val overlay = OverlayManager.showRescheduleBookApptOverlay(main, null, null, appt)
            assertTrue(d.texts(overlay.window!!.decorView).contains(main.getString(R.string.reschedule_appt_overlay_title)))
            overlay.findViewById<View>(R.id.continue_btn).performClick()
            val request = shadowOf(main).nextStartedActivityForResult
            // The overlay starts the reschedule screen with the reschedule request code.
            assertEquals(NavigationManager.REQUEST_CODE_RESCHEDULE_APPT, request.requestCode)
            val reschedule = d.start(request.intent)
            assertEquals(RescheduleAppointmentActivity::class.java, reschedule.javaClass)
            d.await("the all times choice") { reschedule.getString(R.string.appointment_details_time_all_times) in d.texts(reschedule) }
            // Choosing the all-times option is followed by a wait for the screen's title and
            // button text.
            clickText(reschedule.window.decorView) { it == reschedule.getString(R.string.appointment_details_time_all_times) }
            d.await("the reschedule screen's texts") { d.texts(reschedule).containsAll(listOf(reschedule.getString(R.string.reschedule_appt_title),
                reschedule.getString(R.string.reschedule_appointments_button_text))) }
            d.screenshot(reschedule, File("target/screenshots/reschedule.png"))
            assertTrue(d.texts(reschedule).toString(), d.texts(reschedule).containsAll(listOf(reschedule.getString(R.string.reschedule_appt_title),
                reschedule.getString(R.string.reschedule_appointments_button_text))))
            // The guardian confirmation text must not be shown for this appointment.
            assertFalse(reschedule.getString(R.string.appointment_details_guardian_confirmation) in d.texts(reschedule))
        }
    }

    /** Clicks the nearest clickable view around the first shown text that matches; returns the text. */
    private fun clickText(root: View, matches: (String) -> Boolean): String {
        // Searches depth first for a shown TextView whose text matches and returns the first one
        // found.
        fun find(v: View): TextView? {
            if (v is TextView && v.isShown && matches(v.text.toString())) return v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        // No match fails the test straight away with an assertion error.
        val hit = find(root) ?: throw AssertionError("no such text")
        var v: View? = hit
        // Climbs the parents to the first view with a click listener; if none has one, the text
        // view itself is clicked.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        (v ?: hit).performClick()
        return hit.text.toString()
    }

    @Test
    fun a_specialist_appointment_from_a_referral_opens_its_details() {
        AppDriver().use { d ->
            val patient = account(d)
            // Builds a second appointment with id spec-1 that copies every field of the first
            // except id, then overrides the specialist fields.
            patient.appointments.add(mutableMapOf<String, Any?>("id" to "spec-1").apply {
                putAll(patient.appointments[0].filterKeys { it != "id" })
                putAll(mapOf("doctorName" to "Ms Clare Hughes", "currentType" to "Specialist", "initialType" to "Specialist",
                    "location" to mapOf("addressLine1" to "2 Park Road", "addressLine2" to "", "city" to "Leeds", "postcode" to "LS1 1AA",
                        "practiceName" to "Park Clinic"),
                    "specialistDoctor" to mapOf("firstName" to "Clare", "lastName" to "Hughes", "phoneNumber" to "0113 496 0000")))
            })
            val main = open(d)
            val list = main.findViewById<RecyclerView>(R.id.upcoming_appointments_recycler_view)
            d.await("the specialist's card") { (0 until list.childCount).any { d.texts(list.getChildAt(it)).contains("Ms Clare Hughes") } }
            // The specialist's card can sit at any position, so it is found by its text rather
            // than taken as the first child.
            val card = (0 until list.childCount).map { list.getChildAt(it) }.first { d.texts(it).contains("Ms Clare Hughes") }
            card.findViewById<View>(R.id.doctor_name_text_view).performClick()
            d.await("the details started") { shadowOf(main).peekNextStartedActivity() != null }
            val details = d.start(shadowOf(main).nextStartedActivity)
            assertEquals(AppointmentDetailsActivity::class.java, details.javaClass)
            d.await("the specialist shown") { d.texts(details).contains("Clare Hughes") }
            // The details screen fetches specialist data by the new appointment's id.
            assertTrue(d.backend.requests().contains("GET /api/patient/appointment/specialist/spec-1"))
            assertTrue(d.texts(details).toString(), d.texts(details).containsAll(listOf("Alex Morgan", "Clare Hughes", "0113 496 0000",
                "2 Park Road , Leeds, LS1 1AA", details.getString(R.string.appt_status_booked),
                details.getString(R.string.diagnostics_specialist_appointment_reschedule_content))))
            d.screenshot(details, File("target/screenshots/specialist_appointment.png"))
        }
    }

    @Test
    fun an_upcoming_health_review_opens_its_own_details() {
        AppDriver().use { d ->
            val appointment = account(d).appointments[0]
            // Setting the service type to HEALTH_REVIEW makes the same card open the health-review
            // details screen, which shows the address and postcode set here.
            appointment["clinicalServiceType"] = "HEALTH_REVIEW"
            appointment["patientAddress"] = "1 High Street"
            appointment["patientPostcode"] = "SW1A 1AA"
            val main = open(d)
            val details = tapFirstCard(d, main, R.id.upcoming_appointments_recycler_view)
            assertEquals("com.syrolio.activities.appointment.BookedHealthReviewDetailsActivity_", details.javaClass.name)
            d.await("the review's address") { d.texts(details).contains("Where: 1 High Street, SW1A 1AA") }
            assertTrue(d.texts(details).containsAll(listOf(details.getString(R.string.health_review_details_title), "Dr Anna Clarke",
                appointment["appointmentReferenceNumber"])))
            d.screenshot(details, File("target/screenshots/health_review_booked.png"))
            // The secondary button closes the screen without starting anything.
            details.findViewById<View>(R.id.secondary_button).performClick()
            assertTrue(details.isFinishing)
        }
    }
}
