/*
 * Covers the buttons of an appointment notification, delivered to
 * NotificationActionBtnClickReceiver, and how the main screen handles what follows. press posts
 * notification 7 and broadcasts an action for appointment A-1; the View and Dismiss tests then
 * read the next started activity and the notification count. Other tests sign a patient in through
 * the driver and check that Main opens booked or past appointment details, shows a toast from a
 * local broadcast and offers published notes in a dialog. throughLoginAndTheLock sends a seeded
 * appointment id, walks Login and the PIN lock via signInThroughTheLock and expects Main to open
 * the booked details. aDeviceWithoutBiometrics must run before those paths.
 */
package com.syrolio.broadcastreceivers

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.syrolio.R
import com.syrolio.auth.TestAndroidKeyStore
import com.syrolio.auth.nextStarted
import com.syrolio.auth.waitForText
import org.junit.Rule
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import com.syrolio.auth.login.ui.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import com.syrolio.activities.MainActivity
import com.syrolio.activities.partnerportal.started
import com.syrolio.activities.appointment.AppointmentDetailsBookedActivity
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver
import com.syrolio.webservice.entities.DcaAppointment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The Join / View / Dismiss buttons of an appointment notification, sent as broadcasts to the receiver. */
@RunWith(RobolectricTestRunner::class)
class NotificationActionTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val notifications = context.getSystemService(NotificationManager::class.java)

    private fun press(action: String) {
        // Posts notification 7 first, the same id the broadcast carries, so the test can see the
        // receiver remove it.
        notifications.notify(7, Notification.Builder(context, "actionJoin").setSmallIcon(android.R.drawable.ic_dialog_info).build())
        context.sendBroadcast(Intent(context, NotificationActionBtnClickReceiver::class.java).setAction(action)
            .putExtra("appointmentId", "A-1").putExtra("notificationId", 7))
        // Runs the receiver's queued work on the main looper before anything is asserted.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun view_opens_login_with_the_appointment_and_removes_the_notification() {
        press("actionView")
        val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component!!.className)
        assertEquals("A-1", started.getStringExtra("appointmentId"))
        assertEquals("actionView", started.getStringExtra("action"))
        // No notification is left once the View action is handled.
        assertEquals(0, shadowOf(notifications).size())
    }

    @Test
    fun main_screen_opens_the_booked_appointment_of_a_view_action() {
        AppDriver().use { d ->
            val account = d.signedIn(pushRegistered = true)
            val appointment = account.appointments.first()
            val main = d.start(Intent(context, MainActivity::class.java)
                .putExtra("appointmentId", appointment["id"] as String).putExtra("action", "actionView"))
            // started returns the intent Main used to open the booked-details screen; its appt
            // extra holds the appointment it was given.
            val opened = d.started(main, AppointmentDetailsBookedActivity::class.java.name)
            assertEquals(appointment["id"], (opened.getSerializableExtra("appt") as DcaAppointment).id)
            assertEquals("Dr Anna Clarke", (opened.getSerializableExtra("appt") as DcaAppointment).doctorName)
        }
    }

    @Test
    fun main_screen_toasts_an_appointment_change_and_offers_published_notes() {
        AppDriver().use { d ->
            val appointment = d.signedIn(pushRegistered = true).appointments.first().apply { put("bookingStatus", "4") }
            val main = d.start(Intent(context, MainActivity::class.java))
            // The toast message travels over LocalBroadcastManager, not as a system broadcast.
            LocalBroadcastManager.getInstance(main).sendBroadcast(
                Intent("com.syrolio.APPT_ACTION_MESSAGE_BROADCAST").putExtra("toastMessage", "Appointment moved"))
            d.idle()
            assertTrue(d.texts(main).contains("Appointment moved"))

            // The notes message is an ordinary broadcast limited to the app's own package by
            // setPackage.
            main.sendBroadcast(Intent("com.syrolio.VIEW_NOTES_MESSAGE_BROADCAST").setPackage(main.packageName)
                .putExtra("apptId", appointment["id"] as String))
            d.idle()
            val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            assertTrue(d.texts(dialog.window!!.decorView).contains(main.getString(R.string.notifications_notes_published)))
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            d.idle()
            // Drains the queue of started activities and keeps the last, since Main may have
            // started others before the notes screen.
            val opened = generateSequence { shadowOf(main).nextStartedActivity }.last()
            // Confirming the dialog opens the past-appointment details, not the booked ones.
            assertEquals("com.syrolio.activities.appointment.AppointmentDetailsPastActivity_", opened.component!!.className)
        }
    }

    private fun aDeviceWithoutBiometrics() {
        TestAndroidKeyStore.install()
        // Without biometrics the lock falls back to its PIN pad, which signInThroughTheLock types
        // into; the fcmToken entry below puts a push token in place before sign-in.
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        context.getSharedPreferences("iubenda_cmp_consent", Context.MODE_PRIVATE).edit().putBoolean("consentGiven", true).commit()
        context.getSharedPreferences("fcmSharedPreferences", Context.MODE_PRIVATE).edit().putString("fcmToken", "fcm-1").commit()
    }

    /** The seeded patient signs in on [login], then chooses the PIN 2580 or enters it; returns the screen the lock opens. */
    private fun signInThroughTheLock(d: AppDriver, login: android.app.Activity, choosePin: Boolean): android.app.Activity {
        compose.onNodeWithTag("LoginScreenEmailEditText").performTextReplacement(State.PATIENT_EMAIL)
        compose.onNodeWithTag("LoginScreenPasswordEditText").performTextReplacement(State.SEED_PASSWORD)
        compose.onNodeWithContentDescription("LoginScreenLoginButton").performClick()

        // Login starts the lock, and the driver starts that intent so its Compose tree can be
        // driven.
        val lock = d.start(compose.nextStarted(d, login))
        if (choosePin) {
            compose.waitForText(lock.getString(R.string.security))
            compose.onNodeWithText(lock.getString(R.string.ok)).performClick()
        }
        // Choosing a PIN types it twice and entering it types it once; with choosePin true the
        // passes are 0 and 1, and only pass 1 waits for the confirm text first.
        repeat(if (choosePin) 2 else 1) {
            if (it == 1) compose.waitForText(lock.getString(R.string.confirm_pin_code))
            "2580".forEach { digit -> compose.onNodeWithText(digit.toString(), useUnmergedTree = true).performClick(); compose.waitForIdle() }
        }
        // The lock's next started screen is started by the driver and returned to the caller.
        return d.start(compose.nextStarted(lock))
    }

    /** [action] pressed on the seeded patient's appointment notification, sign-in and the PIN: Main opens its details. */
    private fun throughLoginAndTheLock(d: AppDriver, action: String, choosePin: Boolean) {
        // Uses the seeded patient's first appointment, so the id sent matches one the backend
        // returns.
        val appointment = d.backend.state.account(State.PATIENT_EMAIL).appointments.first()
        context.sendBroadcast(Intent(context, NotificationActionBtnClickReceiver::class.java).setAction(action)
            .putExtra("appointmentId", appointment["id"] as String).putExtra("notificationId", 7))
        ShadowLooper.idleMainLooper()
        // The receiver starts Login from the application context, so the next start is read from
        // the application's shadow.
        val login = d.start(shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity)
        val main = signInThroughTheLock(d, login, choosePin)
        assertEquals(MainActivity::class.java.name, main.javaClass.name)
        val opened = d.started(main, AppointmentDetailsBookedActivity::class.java.name)
        assertEquals(appointment["id"], (opened.getSerializableExtra("appt") as DcaAppointment).id)
    }

    @Test
    fun join_goes_through_login_and_the_lock_to_the_appointment() {
        aDeviceWithoutBiometrics()
        AppDriver().use { d -> throughLoginAndTheLock(d, "actionJoin", choosePin = true) }
    }

    /**
     * The app already runs from the launcher, signed in once. The second sign-in takes the cookie choices kept
     * on the account, which the launch screen hears; the task that the lock cleared no longer has it.
     */
    @Test
    fun view_while_the_app_runs_goes_through_login_and_the_lock_to_the_appointment() {
        aDeviceWithoutBiometrics()
        AppDriver().use { d ->
            val welcome = d.follow(d.launch())
            welcome.findViewById<android.view.View>(R.id.login_btn).performClick()
            // The first sign-in chooses the PIN 2580, so the later notification flow only has to
            // enter it.
            signInThroughTheLock(d, d.start(shadowOf(welcome).nextStartedActivity), choosePin = true)
            d.idle()
            throughLoginAndTheLock(d, "actionView", choosePin = false)
        }
    }

    @Test
    fun dismiss_only_removes_the_notification() {
        press("actionDismiss")
        // Dismiss starts nothing and still removes notification 7.
        assertNull(shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity)
        assertEquals(0, shadowOf(notifications).size())
    }
}
