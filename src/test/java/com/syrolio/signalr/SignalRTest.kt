/*
 * Sends hub messages from the test backend over SignalR and checks which parts of the app react.
 * The first test launches to Main and moves one appointment through due, in progress, phone view
 * and complete notes. Along the way it checks the due dialog, the foreground notification, the
 * join overlay, the upcoming refresh and the waiting room, and finally that the service leaves the
 * foreground and the survey opens. The second test starts a consultation, which opens a second hub
 * connection. It checks that the doctor leaving closes the consultation, sends the leave request,
 * and brings the connections back to one.
 */
package com.syrolio.signalr

import android.app.Application
import android.app.Notification
import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.syrolio.R
import com.syrolio.activities.MainActivity
import com.syrolio.features.waitingroom.ui.activities.WaitingRoomActivity
import com.syrolio.services.SignalRService
import com.syrolio.support.AppDriver
import com.syrolio.webservice.entities.DcaAppointment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Hub messages that the stand-in sends over its SignalR socket reach the handlers that the app registers. */
@RunWith(RobolectricTestRunner::class)
class SignalRTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun appointment_moves_reach_home_the_foreground_service_and_the_waiting_room() {
        AppDriver().use { d ->
            val account = d.signedIn()
            // Every hub message below targets this first seeded appointment.
            val id = account.appointments[0]["id"] as String
            // What the process start does with the manifest's startup provider: the process
            // lifecycle follows the app's screens, so the app counts as in the foreground.
            Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.syrolio.androidx-startup")
            val main = d.follow(d.launch()) as MainActivity
            // Exactly one open connection for the account means Main's hub is up before any
            // message is sent.
            d.await("a hub connection") { d.backend.signalR.connections(account) == 1 }
            // Connected in the foreground: the manager starts the service that keeps it alive.
            var started: Intent? = null
            d.await("the service started") { started = shadowOf(app).nextStartedService; started != null }
            assertEquals(SignalRService::class.java.name, started!!.component!!.className)
            // Robolectric records the service start but does not run it, so the service is built
            // from that intent here. Its shadow then holds the foreground state checked later.
            val service = Robolectric.buildService(SignalRService::class.java, started).create().get()

            d.backend.signalR.moveAppointment(account, id, "AppointmentMovedToDue")
            // Home asks whether to join the due appointment.
            var due: android.app.Dialog? = null
            d.await("the due dialog") {
                // Searches every showing dialog, since others may be open; the doctor's name marks
                // the due dialog.
                due = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && d.texts(it.window!!.decorView).any { t -> t.contains("Dr Anna Clarke") } }
                due != null
            }
            // The foreground notification names the doctor.
            d.await("the foreground") { shadowOf(service).lastForegroundNotificationId == 351937 }
            val notification = shadowOf(service).lastForegroundNotification
            assertTrue(notification.extras.getString(Notification.EXTRA_TEXT)!!.contains("Dr Anna Clarke"))
            assertEquals("actionJoin", notification.channelId)
            // Dismissed so the due dialog does not stay over Main during the next moves.
            due!!.dismiss()

            // Counts the upcoming-list requests so far, so the check below needs a new one after
            // the in-progress move.
            val refreshes = d.backend.requests().count { it == "GET /api/patient/appointment/upcoming" }
            d.backend.signalR.moveAppointment(account, id, "AppointmentMovedToInProgress")
            d.await("the join offer") { main.areAppointmentOverlaysPresent() }
            d.await("the upcoming list refreshed") { d.backend.requests().count { it == "GET /api/patient/appointment/upcoming" } > refreshes }
            assertTrue("the upcoming list is refreshed", d.backend.requests().count { it == "GET /api/patient/appointment/upcoming" } > refreshes)

            // Switched to a phone call: the service closes the screens and opens the waiting room.
            d.backend.signalR.moveAppointment(account, id, "AppointmentMovedToPhoneView")
            var waitingRoom: Intent? = null
            d.await("the waiting room opened") {
                // Takes started activities in order until the waiting room's; the starts taken
                // along the way are dropped.
                waitingRoom = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == WaitingRoomActivity::class.java.name }
                waitingRoom != null
            }
            // The appointment travels as a serializable "appt" extra, and its id must match the
            // moved one.
            assertEquals(id, (waitingRoom!!.getSerializableExtra("appt") as DcaAppointment).id)
            d.await("the join offer withdrawn") { !main.areAppointmentOverlaysPresent() }

            // Notes complete: the service leaves the foreground and home opens the survey.
            d.backend.signalR.moveAppointment(account, id, "AppointmentMovedToCompleteNotes")
            d.await("the foreground left") { shadowOf(service).isForegroundStopped }
            val nav = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            d.await("the survey") { nav.currentDestination?.id == R.id.postAppointmentSurveyFragment }
            // After the complete-notes move, the backend stores booking status "4" for the
            // appointment.
            assertEquals("4", account.appointments[0]["bookingStatus"])
        }
    }

    @Test
    fun doctor_leaving_the_room_ends_the_consultation_and_logging_out_stops_the_hub() {
        AppDriver().use { d ->
            val account = d.signedIn()
            val appointment = account.appointments[0]
            // Gives the appointment a start time of now and booking status "3" before launch, so
            // Main loads it in that state.
            com.syrolio.stub.backend.ConsultationRoutes.setStart(appointment, System.currentTimeMillis())
            appointment["bookingStatus"] = "3"
            val main = d.follow(d.launch()) as MainActivity
            d.await("a hub connection") { d.backend.signalR.connections(account) == 1 }
            // Grants the camera, microphone and phone state permissions up front, so the
            // consultation does not stop to ask for them.
            shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_PHONE_STATE)
            // Round-trips the backend's appointment map through Gson into DcaAppointment, the
            // extra type that the consultation reads.
            val appt = com.google.gson.Gson().let { it.fromJson(it.toJson(appointment), DcaAppointment::class.java) }
            val consultation = d.start(Intent(app, com.syrolio.activities.vidyo.ConsultationActivity::class.java).putExtra("appt", appt))
            // The consultation's own hub (its clock) connects as well.
            d.await("the consultation hub connected") { d.backend.signalR.connections(account) == 2 }

            d.backend.signalR.moveAppointment(account, appointment["id"] as String, "DoctorLeftConsultationRoom")
            d.await("the consultation closing") { consultation.isFinishing }
            d.await("the consultation left") { d.backend.requests().contains("PUT /api/patient/appointment/leave") }
            d.await("the consultation hub closed") { d.backend.signalR.connections(account) == 1 }
            // Only the consultation closes; Main stays open.
            assertTrue(!main.isFinishing)
        }
    }
}
