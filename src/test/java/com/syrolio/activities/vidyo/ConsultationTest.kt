/*
 * Exercises the video consultation screen against the test backend. The appointment extension
 * takes the signed-in patient's first appointment, backdates its start by four minutes and can
 * mark it in progress. open then grants or denies the runtime permissions and builds
 * ConsultationActivity with a Gson copy of that appointment. The backend's appointment map is the
 * shared state: the app's requests change patientInRoom there, and the tests read it back or
 * change bookingStatus to steer the next request.
 */
package com.syrolio.activities.vidyo

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ToggleButton
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.syrolio.R
import com.syrolio.stub.backend.ConsultationRoutes
import com.syrolio.support.AppDriver
import com.syrolio.webservice.entities.DcaAppointment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ConsultationTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** The signed-in patient's appointment, started four minutes ago and in progress when [inProgress]. */
    private fun AppDriver.appointment(inProgress: Boolean = true) = signedIn().appointments[0].also { appointment ->
        ConsultationRoutes.setStart(appointment, System.currentTimeMillis() - 4 * 60_000)
        // With bookingStatus "3" the session opens; the refusal test leaves it unset until its
        // retry.
        if (inProgress) appointment["bookingStatus"] = "3"
    }

    /** Opens the consultation as the waiting room's Join does: the appointment in extra "appt". */
    private fun open(appointment: Map<String, Any?>, permissions: Boolean = true): ActivityController<ConsultationActivity> {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Permissions are set on the application's shadow before the activity is built, so its
        // first check already sees them.
        if (permissions) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
        } else {
            shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
        }
        // Round-trips the map through JSON to get a DcaAppointment for the extra; the activity's
        // object is separate from the backend map that the tests keep reading.
        val appt = Gson().fromJson(Gson().toJson(appointment), DcaAppointment::class.java)
        // setup() takes the activity through create, start and resume before returning.
        return Robolectric.buildActivity(ConsultationActivity::class.java,
            Intent(context, ConsultationActivity::class.java).putExtra("appt", appt)).setup()
    }

    @Test
    fun consultation_joins_the_session_runs_the_timer_toggles_camera_and_microphone_and_leaves() {
        AppDriver().use { d ->
            val appointment = d.appointment()
            val consultation = open(appointment).get()
            // Opening the session requests GET /api/video/session, and joining sets patientInRoom
            // on the backend's appointment.
            d.await("the session opened") { d.backend.requests().contains("GET /api/video/session") && appointment["patientInRoom"] == true }
            assertEquals(true, appointment["patientInRoom"])
            assertEquals("Dr Anna Clarke", consultation.findViewById<TextView>(R.id.doctor_text_view).text.toString())
            // The consultation hub's clock ticks once a second once the session is connected.
            val time = consultation.findViewById<TextView>(R.id.consultation_time_text_view)
            // A string comparison: "00:01" or later in lexical order matches time order while both
            // parts have two digits.
            d.await("the timer running") { time.visibility == View.VISIBLE && time.text.toString() >= "00:01" }
            assertEquals(View.GONE, consultation.findViewById<View>(R.id.connecting_text_view).visibility)
            val preview = consultation.findViewById<ViewGroup>(R.id.preview_frame)
            // A child count above zero shows that a local camera view was added to the preview
            // frame.
            assertTrue("the patient's own camera is shown", preview.childCount > 0)
            d.screenshot(consultation, File("target/screenshots/consultation.png"))

            consultation.findViewById<ToggleButton>(R.id.camera_off_toggle).performClick()
            d.idle()
            // The camera toggle hides the last child of the preview frame; the child is read again
            // after each click.
            assertEquals(View.GONE, preview.getChildAt(preview.childCount - 1).visibility)
            consultation.findViewById<ToggleButton>(R.id.camera_off_toggle).performClick()
            d.idle()
            assertEquals(View.VISIBLE, preview.getChildAt(preview.childCount - 1).visibility)
            val mute = consultation.findViewById<ToggleButton>(R.id.mute_microphone_toggle)
            mute.performClick()
            d.idle()
            // The mute toggle's checked state reflects the click.
            assertTrue(mute.isChecked)

            consultation.findViewById<View>(R.id.end_call_button).performClick()
            d.idle()
            // Ending asks for confirmation in a dialog, and only its end button leaves.
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            dialog.findViewById<View>(R.id.end_btn).performClick()
            // Leaving sends PUT leave and clears patientInRoom; the activity finishes after that.
            d.await("the consultation left") { d.backend.requests().contains("PUT /api/patient/appointment/leave") && appointment["patientInRoom"] == false }
            d.await("the consultation closing") { consultation.isFinishing }
            assertEquals(false, appointment["patientInRoom"])
        }
    }

    @Test
    fun session_refused_offers_try_again_which_reconnects_once_the_appointment_starts() {
        AppDriver().use { d ->
            val appointment = d.appointment(inProgress = false)
            val consultation = open(appointment).get()
            // The refusal shows a fragment tagged SingleButtonDialog.
            d.await("the try-again dialog") { consultation.supportFragmentManager.findFragmentByTag("SingleButtonDialog") != null }
            assertTrue(d.backend.requests().contains("GET /api/video/session"))
            // patientInRoom was never set, because the session was refused.
            assertEquals(null, appointment["patientInRoom"])

            // The appointment is put in progress on the backend before the button is pressed, so
            // the retried request succeeds.
            appointment["bookingStatus"] = "3"
            val dialog = consultation.supportFragmentManager.findFragmentByTag("SingleButtonDialog") as androidx.fragment.app.DialogFragment
            dialog.requireDialog().findViewById<View>(R.id.button).performClick()
            d.await("the reconnection") { appointment["patientInRoom"] == true }
            assertTrue(!consultation.isFinishing)
        }
    }

    @Test
    fun consultation_without_camera_and_microphone_asks_for_them_and_closes_when_refused() {
        AppDriver().use { d ->
            val appointment = d.appointment()
            // All three permissions are denied, so the activity asks for them.
            val consultation = open(appointment, permissions = false).get()
            d.idle()
            val asked = shadowOf(consultation).lastRequestedPermission
            assertTrue(asked.requestedPermissions.contains(Manifest.permission.CAMERA))
            // Answers the request as the system would, with -1 (PackageManager.PERMISSION_DENIED)
            // for each permission asked.
            consultation.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { -1 })
            d.idle()
            assertTrue(consultation.isFinishing)
            // Without the permissions the session is never requested.
            assertTrue(!d.backend.requests().contains("GET /api/video/session"))
        }
    }
}
