package com.syrolio.activities.appointment

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Switch
import android.widget.ToggleButton
import java.io.File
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The screens of a past appointment, opened from its card on the APPOINTMENTS tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppointmentDetailsTest {

    private fun openPast(d: AppDriver): Activity {
        val main = d.mainOnTab(R.id.nav_appointments, 40)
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

    @Test
    fun the_survey_after_an_appointment_needs_every_answer_and_is_sent_once() {
        AppDriver().use { d ->
            val appointment = d.backend.state.accounts[State.PATIENT_EMAIL]!!.appointments[1]
            val past = openPast(d)
            d.screenshot(past, File("target/screenshots/appointment_past.png"))
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            d.screenshot(past, File("target/screenshots/appointment_past.png"))
            // The first visit offers the survey in a pop-up.
            val popUp = ShadowDialog.getLatestDialog()
            assertTrue(popUp.isShowing)
            popUp.findViewById<View>(R.id.survey_button).performClick()
            d.idle()
            val survey = d.start(shadowOf(past).nextStartedActivity)
            assertEquals("com.syrolio.activities.appointment.AppointmentPastFeedbackActivity_", survey.javaClass.name)
            d.idle()
            d.screenshot(survey, File("target/screenshots/survey.png"))

            val submit = survey.findViewById<View>(R.id.submit_feedback_btn)
            submit.performClick()
            d.idle()
            assertEquals(View.VISIBLE, survey.findViewById<View>(R.id.seek_bar_validation_question).visibility)
            assertFalse(d.backend.requests().contains("POST /api/patient/appointment/feedback"))

            for ((bar, face) in listOf(R.id.smiley_rating_bar1 to R.id.happy_face, R.id.smiley_rating_bar2 to R.id.smiling_face_with_hearts,
                    R.id.smiley_rating_bar3 to R.id.neutral_face)) {
                survey.findViewById<View>(bar).findViewById<View>(face).performClick()
            }
            survey.findViewById<SeekBar>(R.id.seekBar).progress = 9
            // The button takes one tap in 1.5 s.
            Thread.sleep(1600)
            submit.performClick()
            waitFor(d) { survey.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(survey).resultCode)
            val feedback = appointment["feedback"] as Map<*, *>
            assertEquals(listOf(4.0, 5.0, 3.0, 4.5), listOf(feedback["qualityOfAdviceRating"], feedback["technologyRating"],
                feedback["easeOfUseRating"], feedback["likelyToRecommendRating"]))
        }
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun a_referral_goes_on_only_once_the_patient_confirms_consent() {
        AppDriver().use { d ->
            val appointment = d.backend.state.accounts[State.PATIENT_EMAIL]!!.appointments[1]
            val referral = (appointment["referralConsents"] as List<MutableMap<String, Any?>>)[0]
            val past = openPast(d)
            ShadowDialog.getLatestDialog()?.dismiss()
            assertTrue(d.texts(past).contains("Dr Priya Shah"))
            assertFalse(past.findViewById<Switch>(R.id.referral_consent_switch).isChecked)

            past.findViewById<View>(R.id.referral_consent_why_link).performClick()
            val why = shadowOf(past).nextStartedActivity
            assertEquals("com.syrolio.activities.appointment.ReferralConsentInfoActivity_", why.component!!.className)
            val info = d.start(why)
            d.screenshot(info, File("target/screenshots/referral_consent_info.png"))
            assertTrue(d.texts(info).isNotEmpty())

            // Withdrawing from the confirmation puts the switch back.
            var switch = past.findViewById<Switch>(R.id.referral_consent_switch)
            switch.isPressed = true
            switch.performClick()
            switch.isPressed = false
            d.idle()
            var dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(d.texts(dialog.window!!.decorView).contains("Your referral letter goes to the specialist only if you agree."))
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            d.idle()
            assertFalse(past.findViewById<Switch>(R.id.referral_consent_switch).isChecked)
            assertEquals("0", referral["consent"])

            switch = past.findViewById(R.id.referral_consent_switch)
            switch.isPressed = true
            switch.performClick()
            switch.isPressed = false
            d.idle()
            dialog = ShadowDialog.getLatestDialog() as AlertDialog
            val detailsPath = "GET /api/patient/appointment/details/${appointment["id"]}"
            val readsBefore = d.backend.requests().count { it == detailsPath }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor(d) { referral["consent"] == "1" }
            assertEquals("1", referral["consent"])
            assertTrue(d.backend.requests().contains("PUT /api/patient/referral/consent"))
            waitFor(d) { d.backend.requests().count { it == detailsPath } > readsBefore }
            d.idle()
            assertTrue("the saved answer shows", past.findViewById<Switch>(R.id.referral_consent_switch).isChecked)
        }
    }

    /** The download buttons of the past appointment's sections, in screen order. */
    private fun downloadButtons(view: View, description: String): List<View> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view.contentDescription == description -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { downloadButtons(view.getChildAt(it), description) }
        else -> emptyList()
    }

    @Test
    fun the_fit_note_and_the_gp_referral_are_downloaded_and_opened_as_pdfs() {
        AppDriver().use { d ->
            val appointment = d.backend.state.accounts[State.PATIENT_EMAIL]!!.appointments[1]
            val past = openPast(d)
            ShadowDialog.getLatestDialog()?.dismiss()
            shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
            // Each section's download button sits under its text: the referral's date, the fit note's period.
            val buttons = downloadButtons(past.window.decorView, past.getString(R.string.appt_download_document))
                .filter { it.id != R.id.download_notes_button }
            val sections = buttons.map { d.texts(it.parent as View) }
            val fitNote = buttons[sections.indexOfFirst { texts -> texts.size == 1 && texts[0].contains(" - ") }]
            val gpReferral = buttons[sections.indexOfFirst { texts -> texts.size == 1 && !texts[0].contains(" - ") }]
            for ((button, file, path, text) in listOf(
                    listOf(gpReferral, "GPReferral.pdf", "downloadGpReferralPdf", "GP referral - Alex Morgan"),
                    listOf(fitNote, "FitNote.pdf", "downloadFitNotePdf", "Not fit for work from"))) {
                val uri = android.net.Uri.parse("content://com.syrolio.fileprovider/files/$file")
                shadowOf(past.packageManager).addResolveInfoForIntent(
                    android.content.Intent(android.content.Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf"), android.content.pm.ResolveInfo())
                (button as View).performClick()
                var chooser: android.content.Intent? = null
                waitFor(d) { chooser = shadowOf(past).nextStartedActivity; chooser != null }
                assertTrue(d.backend.requests().contains("GET /api/patient/appointment/$path/${appointment["id"]}"))
                @Suppress("DEPRECATION")
                assertEquals(uri, chooser!!.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!.data)
                assertTrue(File(past.filesDir, file as String).readText(Charsets.ISO_8859_1).contains(text as String))
            }
        }
    }
}
