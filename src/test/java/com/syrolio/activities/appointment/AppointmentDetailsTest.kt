package com.syrolio.activities.appointment

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.ToggleButton
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.syrolio.R
import com.syrolio.activities.MainActivity
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The screens of a past appointment, opened from its card on the APPOINTMENTS tab. */
@RunWith(RobolectricTestRunner::class)
class AppointmentDetailsTest {

    private fun openPast(d: AppDriver): Activity {
        d.signedIn(d.backend.state.accounts[State.PATIENT_EMAIL]!!)
        val main = d.follow(d.launch()) as MainActivity
        main.findViewById<View>(R.id.nav_appointments).performClick()
        d.idle(40)
        main.findViewById<RecyclerView>(R.id.past_appointments_recycler_view).getChildAt(0)
            .findViewById<View>(R.id.doctor_name_text_view).performClick()
        d.idle()
        val past = d.start(shadowOf(main).nextStartedActivity)
        waitFor(d) { d.texts(past).any { it.contains("Sore throat for three days") } }
        return past
    }

    private fun waitFor(d: AppDriver, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) d.idle(2)
    }

    private fun toggles(view: View): List<ToggleButton> = when (view) {
        is ToggleButton -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { toggles(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun sharing_the_notes_with_the_gp_is_confirmed_then_saved() {
        AppDriver().use { d ->
            val appointment = d.backend.state.accounts[State.PATIENT_EMAIL]!!.appointments[1]
            val past = openPast(d)
            assertTrue(d.texts(past).contains("May we share these notes with your GP?"))
            val (yes, no) = toggles(past.window.decorView).filter { it.text == "Yes" || it.text == "No" }
            assertFalse(yes.isChecked || no.isChecked)

            // Cancelling the confirmation leaves the choice unsaved.
            yes.performClick()
            d.idle()
            var dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(d.texts(dialog.window!!.decorView).contains("Your notes will be shared with your GP."))
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            d.idle()
            assertFalse(d.backend.requests().contains("PUT /api/patient/appointment/notesConsent"))
            assertFalse(yes.isChecked)

            yes.performClick()
            d.idle()
            dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor(d) { appointment["notesConsent"] == "1" }
            assertEquals("1", appointment["notesConsent"])
            // The details are read again and show the saved choice.
            waitFor(d) { d.backend.requests().count { it == "GET /api/patient/appointment/details/${appointment["id"]}" } == 2 }
            d.idle()
            assertTrue(toggles(past.window.decorView).first { it.text == "Yes" }.isChecked)
        }
    }
}
