/*
 * Tests of the video-appointment waiting room and of the device test that checks camera,
 * microphone, speakers and connection. Each test signs in through AppDriver and starts activities
 * from intents, either taken from a launching activity or built directly. Compose screens are
 * driven through an empty compose rule, because the tests launch the activities themselves. The
 * waiting-room tests change the appointment on the backend, push live events over its signalR
 * connection, and check what Join allows and which requests were made. The device-test tests pass
 * a DcaWaitingRoomTestResult between step activities in the "wrTestResult" extra and check what
 * each step records.
 */
package com.syrolio.features.waitingroom

import android.content.Context
import android.content.Intent
import android.view.View
import com.syrolio.activities.waitingroom.WaitingRoomCameraActivity
import com.syrolio.activities.waitingroom.WaitingRoomConnGoodActivity
import com.syrolio.activities.waitingroom.WaitingRoomConnWeakActivity
import com.syrolio.activities.waitingroom.WaitingRoomConnectionActivity
import com.syrolio.activities.waitingroom.WaitingRoomMicActivity
import com.syrolio.activities.waitingroom.WaitingRoomSpeakersActivity
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.syrolio.R
import com.syrolio.activities.MainActivity
import com.syrolio.activities.vidyo.ConsultationActivity
import com.syrolio.auth.waitForText
import com.syrolio.auth.waitUntil
import com.syrolio.features.waitingroom.ui.activities.WaitingRoomActivity
import com.syrolio.fragments.menu.TestDeviceFragment
import com.syrolio.stub.backend.ConsultationRoutes
import com.syrolio.support.AppDriver
import com.syrolio.webservice.entities.DcaAppointment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WaitingRoomTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Formats a string resource with arguments so expectations match the shown text exactly.
     */
    private fun text(id: Int, vararg args: Any) = context.getString(id, *args)

    @Test
    fun home_card_opens_the_waiting_room_that_counts_down_offers_the_device_test_and_leaves_on_stop() {
        AppDriver().use { d ->
            val account = d.signedIn()
            val main = d.follow(d.launch()) as MainActivity
            val next = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.next_appointment_recycler_view)
            d.await("the next appointment's card") { next.childCount > 0 }
            next.getChildAt(0).performClick()
            // peekNextStartedActivity looks without consuming; nextStartedActivity then takes the
            // intent the room is built from.
            d.await("the waiting room started") { shadowOf(main).peekNextStartedActivity() != null }
            val intent = shadowOf(main).nextStartedActivity
            // buildActivity keeps the controller so the test can drive pause and stop itself
            // later.
            val controller = Robolectric.buildActivity(WaitingRoomActivity::class.java, intent).setup()
            val room = controller.get()
            compose.waitForText(d, text(R.string.waiting_room_appointment_with_doctor, "Dr Anna Clarke"))
            // The room loads its appointment by the id carried in the intent it was started with.
            assertTrue(d.backend.requests().contains("GET /api/patient/appointment/${account.appointments[0]["id"]}"))
            // Two days ahead: the countdown runs and Join waits for the clinician.
            compose.waitForText(d, text(R.string.waiting_room_delay_message))
            compose.onNodeWithText(text(R.string.waiting_room_join_appointment)).assertIsNotEnabled()
            compose.waitForText(d, text(R.string.waiting_room_button_enabled_message))
            d.screenshot(room, File("target/screenshots/waiting-room.png"))
            // The clinician starts the appointment: the live event enables Join.
            compose.waitUntil(d) { d.backend.signalR.connections(account) > 0 }
            d.backend.signalR.moveAppointment(account, account.appointments[0]["id"] as String, "AppointmentMovedToInProgress")
            compose.waitForText(d, text(R.string.waiting_room_clinician_arrived))
            compose.onNodeWithText(text(R.string.waiting_room_join_appointment)).assertIsEnabled()

            // The device test opens over the room in android.R.id.content; back pops it and the
            // room's content returns.
            compose.onNodeWithText(text(R.string.waiting_room_test_my_device)).performSemanticsAction(SemanticsActions.OnClick)
            d.idle()
            assertTrue(room.supportFragmentManager.findFragmentById(android.R.id.content) is TestDeviceFragment)
            room.onBackPressedDispatcher.onBackPressed()
            d.idle()
            compose.waitForText(d, text(R.string.waiting_room_test_my_device))

            // The top-bar button leaves by finishing the activity.
            compose.onNodeWithTag("topBarIconButton").performSemanticsAction(SemanticsActions.OnClick)
            d.idle()
            assertTrue(room.isFinishing)
            // Robolectric does not move the lifecycle on finish, so pause and stop are driven by
            // hand; leaving must send the leave PUT and clear patientInRoom.
            controller.pause().stop()
            compose.waitUntil(d) { d.backend.requests().contains("PUT /api/patient/appointment/leave") }
            assertEquals(false, account.appointments[0]["patientInRoom"])
        }
    }

    @Test
    fun appointment_in_progress_enables_join_which_opens_the_consultation() {
        AppDriver().use { d ->
            val account = d.signedIn()
            val appointment = account.appointments[0]
            // The start is set four minutes in the past (4 × 60_000 ms), so the room is past its
            // start time as well as in progress.
            ConsultationRoutes.setStart(appointment, System.currentTimeMillis() - 4 * 60_000)
            appointment["bookingStatus"] = "3"
            val intent = Intent(context, WaitingRoomActivity::class.java).putExtra("apptId", appointment["id"] as String)
            val room = d.start(intent)
            // In progress: the clinician is there, whatever the lateness.
            compose.waitForText(d, text(R.string.waiting_room_clinician_arrived))
            compose.onNodeWithText(text(R.string.waiting_room_join_appointment)).assertIsEnabled().performSemanticsAction(SemanticsActions.OnClick)
            // The consultation opens after a one-second delay.
            d.await("the consultation started", tick = 100) { shadowOf(room).peekNextStartedActivity() != null }
            // The consultation receives the appointment as a serializable DcaAppointment under
            // "appt", whose id must match.
            val next = shadowOf(room).nextStartedActivity
            assertEquals(ConsultationActivity::class.java.name, next.component!!.className)
            assertEquals(appointment["id"], (next.getSerializableExtra("appt") as DcaAppointment).id)
        }
    }

    @Test
    fun recreating_the_waiting_room_keeps_it_open_without_an_error() {
        AppDriver().use { d ->
            val account = d.signedIn()
            val id = account.appointments[0]["id"] as String
            val intent = Intent(context, WaitingRoomActivity::class.java).putExtra("apptId", id)
            val controller = Robolectric.buildActivity(WaitingRoomActivity::class.java, intent).setup()
            compose.waitForText(d, text(R.string.waiting_room_appointment_with_doctor, "Dr Anna Clarke"))
            // recreate() destroys and rebuilds the activity with the same intent, so the
            // appointment is fetched again; at least two GETs for the id prove the second load.
            controller.recreate()
            d.await("the appointment loaded again") { d.backend.requests().count { it == "GET /api/patient/appointment/$id" } >= 2 }
            d.idle()
            compose.waitForText(d, text(R.string.waiting_room_delay_message))
            assertFalse("the room stays open", controller.get().isFinishing)
            // No toast means the rebuild raised no error message.
            assertEquals(null, ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun waiting_room_without_an_appointment_shows_an_error_and_closes() {
        AppDriver().use { d ->
            d.signedIn()
            // Without an apptId extra, the room has no appointment to load, so it shows the
            // general server error toast and finishes.
            val room = d.start(Intent(context, WaitingRoomActivity::class.java))
            assertTrue(room.isFinishing)
            assertEquals(text(R.string.general_server_error_message), ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun device_test_goes_through_camera_microphone_speakers_and_connection_and_sends_the_result() {
        AppDriver().use { d ->
            val account = d.signedIn()
            // Camera and microphone permissions are granted up front so those steps run without a
            // permission prompt.
            shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
                .grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
            // From the drawer's "Test your device".
            val room = d.follow(d.launch()) as MainActivity
            // Triggers the drawer item through its menu action, without opening the drawer.
            room.findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_test_device, 0)
            d.idle()
            val host = room.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as androidx.navigation.fragment.NavHostFragment
            // The NavHostFragment's primary child is the current destination, here the device
            // test.
            val fragment = host.childFragmentManager.primaryNavigationFragment as TestDeviceFragment
            val view = fragment.requireView()
            // Before any test has run, the button carries the first-run label.
            assertEquals(text(R.string.appt_det_video_appt_test_btn), view.findViewById<android.widget.Button>(R.id.test_device_button).text.toString())
            view.findViewById<View>(R.id.test_device_button).performClick()
            d.await("the camera check started") { shadowOf(room).peekNextStartedActivity() != null }

            // Each step starts the next one with the result so far. The test takes that intent and
            // starts it, so every step's yes or no lands in the result.
            val camera = d.start(shadowOf(room).nextStartedActivity)
            assertTrue(camera is WaitingRoomCameraActivity)
            camera.findViewById<View>(R.id.yes_btn).performClick()
            val mic = d.start(shadowOf(camera).nextStartedActivity)
            assertTrue(mic is WaitingRoomMicActivity)
            mic.findViewById<View>(R.id.yes_btn).performClick()
            val speakers = d.start(shadowOf(mic).nextStartedActivity)
            assertTrue(speakers is WaitingRoomSpeakersActivity)
            d.screenshot(speakers, File("target/screenshots/test-device-speakers.png"))
            // The patient did not hear the sound.
            speakers.findViewById<View>(R.id.no_btn).performClick()
            // The connection step checks the network and starts either the good or the weak screen
            // for a result.
            val connection = d.start(shadowOf(speakers).nextStartedActivity) as WaitingRoomConnectionActivity
            // Online: the good-connection screen, whose button ends the test.
            val good = shadowOf(connection).nextStartedActivityForResult
            assertEquals(WaitingRoomConnGoodActivity::class.java.name, good.intent.component!!.className)
            val goodScreen = d.start(good.intent)
            goodScreen.findViewById<View>(R.id.exit_btn).performClick()
            assertTrue(goodScreen.isFinishing)
            // receiveResult hands RESULT_OK back to the connection step, which then finishes and
            // sends the collected result.
            shadowOf(connection).receiveResult(good.intent, android.app.Activity.RESULT_OK, null)
            assertTrue(connection.isFinishing)

            compose.waitUntil(d) { account.waitingRoomTestResult != null }
            assertTrue(d.backend.requests().contains("PUT /api/patient/waitingRoom"))
            // appointmentId is left out of the comparison; speakersTestPassed is false to match
            // the no given on the speakers step.
            assertEquals(mapOf("videoTestPassed" to true, "microphoneTestPassed" to true, "speakersTestPassed" to false,
                "connectionTestPassed" to true, "haveTestsBeenRun" to true),
                account.waitingRoomTestResult!!.filterKeys { it != "appointmentId" })
            // The test screen shows which check failed and offers to run it again.
            d.await("the failed check shown") { view.findViewById<View>(R.id.tests_failed_layout).visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tests_failed_layout).visibility)
            // The video icon is selected and the sound icon is not, matching the passed video
            // check and the failed speakers check.
            assertTrue(view.findViewById<View>(R.id.video_ico_image_view).isSelected)
            assertTrue(!view.findViewById<View>(R.id.sound_ico_image_view).isSelected)
            assertEquals(text(R.string.appt_det_video_appt_test_run_again_btn), view.findViewById<android.widget.Button>(R.id.test_device_button).text.toString())
        }
    }

    @Test
    fun camera_step_with_a_front_camera_opens_and_no_then_skip_passes_on_a_failed_video_check() {
        AppDriver().use { d ->
            d.signedIn()
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            // A front camera is reported and permission is granted, so the camera step tries to
            // open it; the wait accepts either the preview or its placeholder.
            shadowOf(app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_FRONT, true)
            shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
            // Only isVideoTestPassed is checked after this step, so the other constructor values
            // just fill the result passed in.
            val result = com.syrolio.webservice.entities.DcaWaitingRoomTestResult(null, true, false, false, false, false)
            val camera = d.start(Intent(context, WaitingRoomCameraActivity::class.java).putExtra("wrTestResult", result))
            d.await("the preview or its placeholder") {
                camera.findViewById<View>(R.id.placeholder_layout).isShown || camera.findViewById<View>(R.id.preview_view).isShown }
            // No opens a dialog; closing it keeps the step open, and skip then moves on to the
            // microphone with the video check marked failed.
            camera.findViewById<View>(R.id.no_btn).performClick()
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.close_wizard_btn).performClick()
            camera.findViewById<View>(R.id.skip_text_view).performClick()
            val mic = shadowOf(camera).nextStartedActivity
            assertEquals(WaitingRoomMicActivity::class.java.name, mic.component!!.className)
            assertEquals(false, (mic.getSerializableExtra("wrTestResult") as com.syrolio.webservice.entities.DcaWaitingRoomTestResult).isVideoTestPassed)
        }
    }

    @Test
    fun offline_device_test_shows_the_weak_connection_whose_try_again_checks_again() {
        AppDriver().use { d ->
            d.signedIn()
            val connectivity = context.getSystemService(android.net.ConnectivityManager::class.java)
            // Empty capabilities on the active network leave no internet capability, so the
            // connection step starts the weak screen.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance())
            val result = com.syrolio.webservice.entities.DcaWaitingRoomTestResult(null, true, true, true, false, false)
            val connection = d.start(Intent(context, WaitingRoomConnectionActivity::class.java).putExtra("wrTestResult", result))
            val weak = shadowOf(connection).nextStartedActivityForResult
            assertEquals(WaitingRoomConnWeakActivity::class.java.name, weak.intent.component!!.className)
            // RESULT_OK from the weak screen makes the connection step check once more and start
            // the weak screen again, without finishing.
            shadowOf(connection).receiveResult(weak.intent, android.app.Activity.RESULT_OK, null)
            assertEquals("try again checks once more", WaitingRoomConnWeakActivity::class.java.name,
                shadowOf(connection).nextStartedActivityForResult.intent.component!!.className)
            assertTrue(!connection.isFinishing)
            // RESULT_CANCELED from the weak screen ends the connection step.
            shadowOf(connection).receiveResult(weak.intent, android.app.Activity.RESULT_CANCELED, null)
            assertTrue(connection.isFinishing)
        }
    }
}
