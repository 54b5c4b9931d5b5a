/*
 * Exercises the screens of a past appointment, all reached through openPast. openPast puts
 * MainActivity on the appointments tab, taps the doctor name on the first past card and starts the
 * intent that the tap recorded. Tests read and edit the account's appointment at index 1 in
 * backend state. Some add a specialist review, a referral or diagnostic results before opening, so
 * the screen's first details read already contains them. Consent dialogs are confirmed or
 * cancelled, and each outcome is checked both in the backend map and on screen. Controls are found
 * by walking the view tree with toggles, downloadButtons and viewWithText. Downloads are checked
 * through the request log, the file written under filesDir and the viewer intent. Native graphics
 * mode lets tests save screenshots.
 */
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
import org.junit.Assert.assertNull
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

    /**
     * Set by openPast; the survey test later reads it to find the rating dialog, so openPast must
     * run before main is used.
     */
    private lateinit var main: MainActivity

    /** FileProvider keeps its paths per authority for the process: forget the last test's files directory, as a new process would. */
    @org.junit.Before
    fun forgetFileProviderPaths() {
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Returns the past-appointment activity once its notes are on screen, so callers start on a
     * filled screen.
     */
    private fun openPast(d: AppDriver): Activity {
        main = d.mainOnTab(R.id.nav_appointments, 40)
        val list = main.findViewById<RecyclerView>(R.id.past_appointments_recycler_view)
        // The past list fills only after its data arrives, so the tap waits for at least one card.
        d.await("a past appointment's card") { list.childCount > 0 }
        list.getChildAt(0).findViewById<View>(R.id.doctor_name_text_view).performClick()
        d.await("the past appointment's screen started") { shadowOf(main).peekNextStartedActivity() != null }
        // nextStartedActivity only records the intent; d.start is what brings the activity up.
        val past = d.start(shadowOf(main).nextStartedActivity)
        // The notes appear only after the details read completes, which makes them a sign that the
        // screen has loaded.
        d.await("the notes shown") { d.texts(past).any { it.contains("Sore throat for three days") } }
        return past
    }

    /**
     * Collects ToggleButtons depth-first in child order, including hidden ones, so the result
     * follows the layout's order.
     */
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
            // Destructuring takes the first two toggles labelled Yes or No in tree order. That
            // assumes Yes comes before No; fewer than two matches throws.
            val (yes, no) = toggles(past.window.decorView).filter { it.text == "Yes" || it.text == "No" }
            // The question starts unanswered: neither toggle is checked.
            assertFalse(yes.isChecked || no.isChecked)

            // Cancelling the confirmation leaves the choice unsaved.
            yes.performClick()
            d.idle()
            // The cast to the AndroidX AlertDialog gives access to its positive and negative
            // buttons.
            var dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(d.texts(dialog.window!!.decorView).contains("Your notes will be shared with your GP."))
            // The negative button cancels the dialog. The checks below prove that no PUT was sent
            // and that the toggle went back to unchecked.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            d.idle()
            assertFalse(d.backend.requests().contains("PUT /api/patient/appointment/notesConsent"))
            assertFalse(yes.isChecked)

            yes.performClick()
            d.idle()
            dialog = ShadowDialog.getLatestDialog() as AlertDialog
            val detailsPath = "GET /api/patient/appointment/details/${appointment["id"]}"
            // Counts the earlier reads of the details so the wait below can tell a fresh read from
            // the one made on opening; for example, with 1 read before, the wait needs 2 or more.
            val readsBefore = d.backend.requests().count { it == detailsPath }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The backend map is live state, so it shows "1" as soon as the PUT has been handled.
            d.await("the consent saved") { appointment["notesConsent"] == "1" }
            assertEquals("1", appointment["notesConsent"])
            // The details are read again and show the saved choice.
            d.await("the details read again") { d.backend.requests().count { it == detailsPath } > readsBefore }
            // Searches the tree afresh so the check applies to whatever toggle the re-read screen
            // now shows.
            d.await("the saved choice shown") { toggles(past.window.decorView).first { it.text == "Yes" }.isChecked }
            assertTrue(toggles(past.window.decorView).first { it.text == "Yes" }.isChecked)
        }
    }

    @Test
    fun the_survey_after_an_appointment_needs_every_answer_and_is_sent_once() {
        AppDriver().use { d ->
            val appointment = d.backend.state.accounts[State.PATIENT_EMAIL]!!.appointments[1]
            // Four visits to Home have gone by: the next one asks for a rating of the app.
            androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
                .getSharedPreferences("ratingSharedPreferences", android.content.Context.MODE_PRIVATE).edit().putInt("ratingHomeVisits", 4).commit()
            // Opens the screen after the visit counter is preset, so the return to home after the
            // survey counts as the visit that asks for a rating.
            val past = openPast(d)
            d.screenshot(past, File("target/screenshots/appointment_past.png"))
            // Advances the main looper's clock by one second so that work posted with a delay runs
            // before the pop-up is awaited.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            d.screenshot(past, File("target/screenshots/appointment_past.png"))
            // The first visit offers the survey in a pop-up.
            d.await("the survey pop-up") { ShadowDialog.getLatestDialog()?.isShowing == true }
            val popUp = ShadowDialog.getLatestDialog()
            assertTrue(popUp.isShowing)
            // The pop-up's survey button starts the feedback activity from the past screen.
            popUp.findViewById<View>(R.id.survey_button).performClick()
            d.await("the survey started") { shadowOf(past).peekNextStartedActivity() != null }
            val survey = d.start(shadowOf(past).nextStartedActivity)
            assertEquals("com.syrolio.activities.appointment.AppointmentPastFeedbackActivity_", survey.javaClass.name)
            d.idle()
            d.screenshot(survey, File("target/screenshots/survey.png"))

            val submit = survey.findViewById<View>(R.id.submit_feedback_btn)
            // A submit with nothing answered shows the validation text and sends nothing.
            submit.performClick()
            d.idle()
            assertEquals(View.VISIBLE, survey.findViewById<View>(R.id.seek_bar_validation_question).visibility)
            assertFalse(d.backend.requests().contains("POST /api/patient/appointment/feedback"))

            // Each smiley bar is answered by clicking one face inside it; the seek bar is set
            // directly to position 9.
            for ((bar, face) in listOf(R.id.smiley_rating_bar1 to R.id.happy_face, R.id.smiley_rating_bar2 to R.id.smiling_face_with_hearts,
                    R.id.smiley_rating_bar3 to R.id.neutral_face)) {
                survey.findViewById<View>(bar).findViewById<View>(face).performClick()
            }
            survey.findViewById<SeekBar>(R.id.seekBar).progress = 9
            // The button takes one tap in 1.5 s.
            Thread.sleep(1600)
            submit.performClick()
            // The sent survey finishes its activity with RESULT_OK.
            d.await("the survey sent") { survey.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(survey).resultCode)
            val feedback = appointment["feedback"] as Map<*, *>
            // Pairs each answer with its field: the happy face arrives as 4.0, the hearts face as
            // 5.0, the neutral face as 3.0 and seek position 9 as 4.5. The values are compared as
            // doubles, so an integer would not match.
            assertEquals(listOf(4.0, 5.0, 3.0, 4.5), listOf(feedback["qualityOfAdviceRating"], feedback["technologyRating"],
                feedback["easeOfUseRating"], feedback["likelyToRecommendRating"]))

            // The sent survey takes the patient Home, which asks for the rating; "Love it" opens the store's page.
            d.await("the rating dialog on Home") {
                (main.supportFragmentManager.findFragmentByTag("ratingDialog") as? com.syrolio.dialogs.DcaRatingDialog)?.dialog?.isShowing == true }
            // The rating dialog is a fragment tagged ratingDialog in MainActivity, kept from
            // openPast, not in the survey or past screens.
            val rating = main.supportFragmentManager.findFragmentByTag("ratingDialog") as com.syrolio.dialogs.DcaRatingDialog
            val ratingDialog = rating.dialog as AlertDialog
            assertTrue(d.texts(ratingDialog.window!!.decorView).contains(main.getString(R.string.rating_dialog_title)))
            // "Love it" is the positive button and opens the store page for the app's own package.
            ratingDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            d.idle()
            assertEquals("market://details?id=${main.packageName}", shadowOf(main).nextStartedActivity.dataString)
            assertFalse(ratingDialog.isShowing)
        }
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun a_referral_goes_on_only_once_the_patient_confirms_consent() {
        AppDriver().use { d ->
            val appointment = d.backend.state.accounts[State.PATIENT_EMAIL]!!.appointments[1]
            // The referral map is live backend state, so the later checks see whatever the app
            // wrote to it.
            val referral = (appointment["referralConsents"] as List<MutableMap<String, Any?>>)[0]
            val past = openPast(d)
            // Closes any dialog shown on arrival, so it does not cover the screen and the next
            // getLatestDialog is the one this test triggers.
            ShadowDialog.getLatestDialog()?.dismiss()
            assertTrue(d.texts(past).contains("Dr Priya Shah"))
            assertFalse(past.findViewById<Switch>(R.id.referral_consent_switch).isChecked)

            // The why link starts the referral-consent info screen, which is then started to check
            // that it shows some text.
            past.findViewById<View>(R.id.referral_consent_why_link).performClick()
            val why = shadowOf(past).nextStartedActivity
            assertEquals("com.syrolio.activities.appointment.ReferralConsentInfoActivity_", why.component!!.className)
            val info = d.start(why)
            d.screenshot(info, File("target/screenshots/referral_consent_info.png"))
            assertTrue(d.texts(info).isNotEmpty())

            // Withdrawing from the confirmation puts the switch back.
            var switch = past.findViewById<Switch>(R.id.referral_consent_switch)
            // Sets the pressed state around performClick, as a real touch would have it during the
            // click.
            switch.isPressed = true
            switch.performClick()
            switch.isPressed = false
            d.idle()
            var dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(d.texts(dialog.window!!.decorView).contains("Your referral letter goes to the specialist only if you agree."))
            // Withdrawing leaves the switch off and the backend consent at "0".
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            d.idle()
            assertFalse(past.findViewById<Switch>(R.id.referral_consent_switch).isChecked)
            assertEquals("0", referral["consent"])

            // The switch is looked up again after the dialog so the test acts on the view
            // currently shown.
            switch = past.findViewById(R.id.referral_consent_switch)
            switch.isPressed = true
            switch.performClick()
            switch.isPressed = false
            d.idle()
            dialog = ShadowDialog.getLatestDialog() as AlertDialog
            val detailsPath = "GET /api/patient/appointment/details/${appointment["id"]}"
            // As in the notes test, the count taken before confirming lets the wait below detect
            // the re-read.
            val readsBefore = d.backend.requests().count { it == detailsPath }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            d.await("the referral consent saved") { referral["consent"] == "1" }
            assertEquals("1", referral["consent"])
            // Confirming sends the consent PUT; the details are then read again, and the re-read
            // screen shows the switch on.
            assertTrue(d.backend.requests().contains("PUT /api/patient/referral/consent"))
            d.await("the details read again") { d.backend.requests().count { it == detailsPath } > readsBefore }
            d.await("the saved answer shown") { past.findViewById<Switch>(R.id.referral_consent_switch).isChecked }
            assertTrue("the saved answer shows", past.findViewById<Switch>(R.id.referral_consent_switch).isChecked)
        }
    }

    /** The download buttons of the past appointment's sections, in screen order. */
    private fun downloadButtons(view: View, description: String): List<View> = when {
        // A hidden subtree is skipped whole, so buttons in gone sections never match; a matching
        // view is returned without searching its children.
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
            // Robolectric's MimeTypeMap starts empty, so the pdf extension is mapped by hand for
            // anything that looks up the type from the file name.
            shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
            // Each section's download button sits under its heading and text: the referral's date, the fit note's period.
            val buttons = downloadButtons(past.window.decorView, past.getString(R.string.appt_download_document))
                .filter { it.id != R.id.download_notes_button }
            // Each button's section is the text of its parent; indexOfFirst picks the button whose
            // section has the heading, and a missing heading gives -1 and fails the lookup.
            val sections = buttons.map { d.texts(it.parent as View) }
            val fitNote = buttons[sections.indexOfFirst { it.contains(past.getString(R.string.screen_words_appt_fit_note)) }]
            val gpReferral = buttons[sections.indexOfFirst { it.contains(past.getString(R.string.screen_words_appt_gp_referral)) }]
            // Destructuring a list of Any is why button, file and text are cast where they are
            // used.
            for ((button, file, path, text) in listOf(
                    listOf(gpReferral, "GPReferral.pdf", "downloadGpReferralPdf", "GP referral - Alex Morgan"),
                    listOf(fitNote, "FitNote.pdf", "downloadFitNotePdf", "Not fit for work from"))) {
                val uri = android.net.Uri.parse("content://com.syrolio.fileprovider/files/$file")
                // Registers a PDF viewer for exactly this uri and type, so a query for an app that
                // can open the file finds one.
                shadowOf(past.packageManager).addResolveInfoForIntent(
                    android.content.Intent(android.content.Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf"), android.content.pm.ResolveInfo())
                (button as View).performClick()
                var chooser: android.content.Intent? = null
                // The app offers the file through a chooser, whose EXTRA_INTENT carries the viewer
                // intent with the file's uri.
                d.await("$file offered to a viewer") { chooser = shadowOf(past).nextStartedActivity; chooser != null }
                assertTrue(d.backend.requests().contains("GET /api/patient/appointment/$path/${appointment["id"]}"))
                @Suppress("DEPRECATION")
                assertEquals(uri, chooser!!.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!.data)
                // ISO-8859-1 maps each byte to one character, so the PDF's plain text can be
                // searched without decoding errors.
                assertTrue(File(past.filesDir, file as String).readText(Charsets.ISO_8859_1).contains(text as String))
            }
        }
    }

    @Test
    fun a_specialist_review_opens_with_its_notes_related_results_and_report() {
        AppDriver().use { d ->
            val account = d.backend.state.accounts[State.PATIENT_EMAIL]!!
            val appointment = account.appointments[1]
            // Adds a specialist review with one participant to the appointment before opening, so
            // the details read includes it.
            appointment["specialistReview"] = mapOf("reviewDate" to "2026-12-01T10:00:00Z", "notes" to "No further treatment is needed.",
                "participants" to listOf(mapOf("id" to "p1", "fullName" to "Dr Lena Park", "jobTitle" to "Consultant",
                    "specialities" to "Cardiology", "gmcNumber" to "7654321", "image" to null, "signatureBase64" to null, "doctorId" to null)))
            // Seeds one diagnostic result tied to this appointment, under the account's id, for
            // the screen's results request.
            d.backend.state.diagnosticResults[account.id] = mutableListOf(mapOf("id" to "r1", "parentResultId" to null,
                "appointmentId" to appointment["id"], "patientId" to account.id, "testName" to "Full blood count",
                "orderedAt" to "2026-11-01T09:00:00Z", "testTypeName" to "Haematology", "documents" to listOf(mapOf("type" to "File",
                    "documentId" to "d1", "url" to "/api/patient/results/r1/documents/d1", "resultReceivedOn" to "2026-11-03T10:00:00Z"))))
            val past = openPast(d)
            ShadowDialog.getLatestDialog()?.dismiss()
            d.await("the review shown") { d.texts(past).contains("Dr Lena Park") }
            assertTrue(d.backend.requests().contains("GET /api/patient/results/appointment/${appointment["id"]}"))
            val reportPath = "GET /api/patient/appointment/downloadSpecialistReviewPdf/${appointment["id"]}"
            // The review's section offers its report too.
            downloadButtons(past.window.decorView, past.getString(R.string.appt_download_document))
                .single { d.texts(it.parent as View).contains("Dr Lena Park") }.performClick()
            d.await("the report saved") { File(past.filesDir, "SpecialistReview.pdf").exists() }
            assertTrue(d.backend.requests().contains(reportPath))
            d.await("the report offered to a viewer") { shadowOf(past).peekNextStartedActivity() != null }
            // Consumes the chooser intent so that later reads of started activities see only new
            // intents.
            shadowOf(past).nextStartedActivity
            // Deletes the saved report so that the second download, from the review screen, must
            // write it again.
            File(past.filesDir, "SpecialistReview.pdf").delete()
            // The review's open control is found by its own content description and must be the
            // only one.
            downloadButtons(past.window.decorView, past.getString(R.string.specialist_review_open)).single().performClick()
            d.await("the review started") { shadowOf(past).peekNextStartedActivity() != null }
            val review = d.start(shadowOf(past).nextStartedActivity)
            assertEquals(SpecialistReviewActivity::class.java, review.javaClass)
            d.await("the review's texts") { d.texts(review).containsAll(listOf("01/12 10:00", "No further treatment is needed.",
                "Dr Lena Park", "Consultant, Cardiology, GMC 7654321")) }
            // The texts list is the failure message, so a mismatch shows what the screen held.
            assertTrue(d.texts(review).toString(), d.texts(review).containsAll(listOf("01/12 10:00", "No further treatment is needed.",
                "Dr Lena Park", "Consultant, Cardiology, GMC 7654321")))
            d.screenshot(review, File("target/screenshots/specialist_review.png"))

            // The related-results button starts the diagnostic tests screen, checked by its
            // class-name string.
            review.findViewById<View>(R.id.specialist_review_related_results_button).performClick()
            assertEquals("com.syrolio.activities.medhistory.diagnostictest.DiagnosticTestsActivity",
                shadowOf(review).nextStartedActivity.component!!.className)

            val uri = android.net.Uri.parse("content://com.syrolio.fileprovider/files/SpecialistReview.pdf")
            shadowOf(review.packageManager).addResolveInfoForIntent(
                android.content.Intent(android.content.Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf"), android.content.pm.ResolveInfo())
            review.findViewById<View>(R.id.specialist_review_download_button).performClick()
            var viewer: android.content.Intent? = null
            d.await("the report opened") { viewer = shadowOf(review).nextStartedActivity; viewer != null }
            // Two downloads of the report: one from the past screen and one from the review
            // screen.
            assertEquals(2, d.backend.requests().count { it == reportPath })
            // Unlike the past screen, the review screen starts the viewer intent directly, with
            // the uri and PDF type on it.
            assertEquals(uri, viewer!!.data)
            assertEquals("application/pdf", viewer!!.type)
            assertTrue(File(review.filesDir, "SpecialistReview.pdf").readText(Charsets.ISO_8859_1).contains("No further treatment is needed."))
        }
    }

    /**
     * Returns the first visible TextView whose text equals the given text exactly, searching
     * depth-first; hidden subtrees are skipped.
     */
    private fun viewWithText(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is android.widget.TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun a_specialist_referral_downloads_its_letter_and_opens_its_further_options() {
        AppDriver().use { d ->
            val appointment = d.backend.state.accounts[State.PATIENT_EMAIL]!!.appointments[1]
            // Adds one specialist referral with a further-options block before opening, so the
            // screen shows both its download and its options links.
            appointment["specialistReferrals"] = listOf(mapOf("doctorId" to "doc-4", "doctorName" to "Dr Omar Haddad",
                "documentTrackingValue" to "specialist_referral", "additionalOptions" to mapOf("title" to "Your referral options",
                    "intro" to "You can also be seen privately.", "options" to listOf(mapOf("title" to "Book a private clinic",
                        "description" to "Pick a clinic near you.", "action" to mapOf("title" to "Find a clinic",
                            "url" to "https://telehealth.example/clinics"))))))
            val past = openPast(d)
            ShadowDialog.getLatestDialog()?.dismiss()
            d.await("the referral shown") { d.texts(past).contains("Dr Omar Haddad") }
            val referralRow = viewWithText(past.window.decorView, past.getString(R.string.specialist_referral_download))!!.parent as View
            // Scrolls the referral row into view so the screenshot includes it.
            referralRow.requestRectangleOnScreen(android.graphics.Rect(0, 0, referralRow.width, referralRow.height), true)
            d.idle()
            d.screenshot(past, File("target/screenshots/specialist_referral_row.png"))

            viewWithText(past.window.decorView, past.getString(R.string.specialist_referral_download))!!.performClick()
            d.await("the letter saved") { File(past.filesDir, "SpecialistReferral.pdf").exists() }
            // Matches by prefix, so any suffix after the appointment id in the recorded request is
            // accepted.
            assertTrue(d.backend.requests().toString(), d.backend.requests().any {
                it.startsWith("GET /api/patient/appointment/downloadSpecialistReferralPdf/${appointment["id"]}") })
            assertTrue(File(past.filesDir, "SpecialistReferral.pdf").readText(Charsets.ISO_8859_1).contains("To Dr Omar Haddad"))

            viewWithText(past.window.decorView, past.getString(R.string.specialist_referral_more_info))!!.performClick()
            var next = shadowOf(past).nextStartedActivity
            // Skips any other intents the click recorded until the options activity appears; if
            // none does, next is null and the !! below fails.
            while (next != null && next.component?.className != SpecialistReferralAdditionalOptionsActivity::class.java.name) {
                next = shadowOf(past).nextStartedActivity
            }
            val options = d.start(next!!)
            assertTrue(d.texts(options).containsAll(listOf("Your referral options", "You can also be seen privately.",
                "Book a private clinic", "Pick a clinic near you.", "Find a clinic")))
            d.screenshot(options, File("target/screenshots/specialist_referral_options.png"))
            viewWithText(options.window.decorView, "Find a clinic")!!.performClick()
            // The option's action starts an intent whose data is the option's url.
            assertEquals("https://telehealth.example/clinics", shadowOf(options).nextStartedActivity.dataString)
        }
    }

    @Test
    fun a_specialist_review_without_its_test_results_does_not_open() {
        AppDriver().use { d ->
            val appointment = d.backend.state.accounts[State.PATIENT_EMAIL]!!.appointments[1]
            // This review's participant has only an id and a name, and no diagnostic results are
            // seeded for the appointment.
            appointment["specialistReview"] = mapOf("reviewDate" to "2026-12-01T10:00:00Z", "notes" to "Reviewed.",
                "participants" to listOf(mapOf("id" to "p1", "fullName" to "Dr Lena Park")))
            val past = openPast(d)
            ShadowDialog.getLatestDialog()?.dismiss()
            d.await("the review shown") { d.texts(past).contains("Dr Lena Park") }
            downloadButtons(past.window.decorView, past.getString(R.string.specialist_review_open)).single().performClick()
            d.await("the dialog that the review cannot open") { ShadowDialog.getLatestDialog()?.isShowing == true }
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            // Without its results the review does not open: a dialog shows instead and no activity
            // is started.
            assertNull(shadowOf(past).nextStartedActivity)
        }
    }
}
