package com.syrolio.features.booking

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import org.junit.Rule
import com.syrolio.R
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import com.syrolio.activities.appointment.PhotoInstructionsActivity
import com.syrolio.features.booking.appointmentdetails.ui.fragments.AppointmentDetailsFragment
import com.syrolio.features.booking.triagequestionnaire.TriageQuestionnaireFragment
import org.robolectric.Shadows.shadowOf
import java.io.File
import com.syrolio.activities.multipleGuardianship.ui.PaymentRequiredDialog
import com.syrolio.features.booking.appointmentdetails.ui.views.ConfirmationGuardianView
import org.robolectric.shadows.ShadowDialog

/** The booking steps beside the main path: before you book, sex at birth, photos, guard rails. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BookingStepsTest {

    /**
     * An empty rule starts no activity of its own; it only finds and syncs with the Compose
     * content of the activities the driver launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The clickable Compose control holding [text], in any window (dropdown menus included). */
    private fun control(text: String) =
        compose.onAllNodes(hasClickAction() and (hasText(text) or hasAnyDescendant(hasText(text))), useUnmergedTree = true).onFirst()

    /**
     * runCatching turns a failed assertion into false, so a disabled control and a control that is
     * not found both count as not enabled.
     */
    private fun enabled(text: String) = runCatching { control(text).assertIsEnabled() }.isSuccess

    /** Taps the Compose control holding [text], then lets the app settle. */
    private fun tap(d: AppDriver, text: String) {
        // The click action is invoked through semantics instead of a touch gesture. Idling the
        // driver and then Compose lets the app's reaction and the recomposition both finish.
        control(text).performSemanticsAction(SemanticsActions.OnClick)
        d.idle()
        compose.waitForIdle()
    }

    private fun frames(d: AppDriver) {
        d.idle()
        compose.waitForIdle()
    }

    @Test
    fun a_patient_with_no_sex_at_birth_is_asked_for_it_and_it_is_stored_before_the_categories() {
        AppDriver().use { d ->
            val account = d.backend.state.account(State.PATIENT_EMAIL)
            // A null value makes the journey ask for the sex at birth before it shows the
            // categories.
            account.profile["sexAtBirth"] = null
            val j = BookingJourney(d)
            j.open()
            j.click("Alex Morgan")
            frames(d)
            j.waitFor { j.destination == "SexAtBirthFragment" }
            assertEquals("SexAtBirthFragment", j.destination)
            j.shot("sex-at-birth")
            val cont = j.booking.getString(R.string.continueText)
            // Continue stays disabled until a value is picked, so nothing can be sent empty.
            assertFalse("nothing picked, nothing to send", enabled(cont))
            // This tap opens the dropdown, and control also searches the menu's window, so the
            // next tap can pick an entry.
            tap(d, "Select your sex assigned at birth")
            tap(d, "Female")
            j.shot("sex-at-birth-picked")
            assertTrue(enabled(cont))
            tap(d, cont)
            j.waitFor { j.destination == "HealthCategoriesFragment" }
            assertTrue(d.backend.requests().contains("PUT /api/patient/sexAtBirth"))
            assertEquals("Female", account.profile["sexAtBirth"])
            assertEquals("HealthCategoriesFragment", j.destination)
        }
    }

    @Test
    fun a_partner_user_reads_before_you_book_and_must_tick_it_before_choosing_the_patient() {
        AppDriver().use { d ->
            d.backend.state.account(State.PATIENT_EMAIL).profile["appointmentPartnerCategory"] = 1
            val j = BookingJourney(d)
            j.open()
            frames(d)
            // Compose is idled inside each poll, so recomposition can run between checks of the
            // destination and the header text.
            j.waitFor { compose.waitForIdle(); j.destination == "BeforeYouBookFragment" && j.texts().contains(j.booking.getString(R.string.before_you_book_screen_one_header)) }
            assertEquals("BeforeYouBookFragment", j.destination)
            val next = j.booking.getString(R.string.before_you_book_screen_next_button)
            assertTrue(j.texts().contains(j.booking.getString(R.string.before_you_book_screen_one_header)))
            j.shot("before-you-book")
            // Two Next taps go from the first page to the third.
            tap(d, next)
            tap(d, next)
            val cont = j.booking.getString(R.string.before_you_book_screen_continue_button)
            assertFalse("the partner's pages are three, the last not yet ticked", enabled(cont))
            j.shot("before-you-book-last")
            // Ticking the box enables Continue on the last page.
            tap(d, j.booking.getString(R.string.before_you_book_screen_check_box_text))
            tap(d, cont)
            j.waitFor { compose.waitForIdle(); j.destination == "PatientSelectionFragment" && j.texts().contains("Alex Morgan") }
            assertEquals("PatientSelectionFragment", j.destination)
            assertTrue(j.texts().contains("Alex Morgan"))
        }
    }

    /** Patient, Skin, Rash, then the two answers; the triage questions' view. */
    private fun skinTriage(j: BookingJourney): View {
        // Choosing Rash under Skin leads to the triage questions with the photo question that the
        // tests use.
        j.click("Alex Morgan")
        j.click("Skin")
        j.click("Rash")
        j.waitFor { j.fragment(TriageQuestionnaireFragment::class.java)?.view != null }
        val triage = j.fragment(TriageQuestionnaireFragment::class.java)!!.requireView()
        j.click("Less than a week", triage)
        j.click("No", triage)
        return triage
    }

    @Test
    fun the_photo_question_shows_the_photo_tips_and_sends_the_chosen_photo_with_the_answers() {
        AppDriver().use { d ->
            val j = BookingJourney(d)
            j.open()
            val triage = skinTriage(j)
            j.shot("photo-question")
            // Tapping the content text opens the photo tips as their own activity, which follow
            // returns.
            triage.findViewById<View>(R.id.file_upload_content_text_view).performClick()
            val tips = d.follow(j.booking)
            assertEquals(PhotoInstructionsActivity::class.java, tips.javaClass)
            d.screenshot(tips, File("target/shots/booking-photo-tips.png"))
            assertTrue(d.texts(tips).contains(tips.getString(R.string.photo_instructions_title)))
            tips.findViewById<View>(R.id.close_btn).performClick()
            // Close finishes the tips activity, so the booking screen is on top again.
            assertTrue(tips.isFinishing)

            triage.findViewById<View>(R.id.upload_file_button).performClick()
            d.idle()
            // The upload button starts a chooser for a result, which Robolectric records instead
            // of showing.
            val chooser = shadowOf(j.booking).nextStartedActivityForResult
            assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
            // A 2048-byte file under the app's files directory, shared through the FileProvider,
            // stands for the picked photo.
            val photo = File(j.booking.filesDir, "rash.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
            val uri = FileProvider.getUriForFile(j.booking, "com.syrolio.fileprovider", photo)
            // The chooser's result is delivered to the booking activity as if the user had picked
            // that file.
            shadowOf(j.booking).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(uri))
            j.waitFor { j.texts().contains("rash.jpg") }
            assertTrue(j.texts().contains("rash.jpg"))
            triage.findViewById<View>(R.id.continue_button).performClick()
            j.waitFor { j.fragment(AppointmentDetailsFragment::class.java)?.isResumed == true }
            assertTrue(d.backend.requests().contains("POST /api/patient/fileContentUpload"))
            assertEquals("rash.jpg", d.backend.state.account(State.PATIENT_EMAIL).uploads.last()["fileTitle"])
            assertTrue("a photo sent, no guard rail", j.fragment(AppointmentDetailsFragment::class.java)!!.isResumed)
        }
    }

    @Test
    fun rotating_with_the_upload_guard_rail_open_closes_it_and_keeps_the_questions() {
        AppDriver().use { d ->
            val j = BookingJourney(d)
            j.open()
            skinTriage(j).findViewById<View>(R.id.continue_button).performClick()
            j.waitFor { j.triageDialog("FileUploadDialog")!!.dialog!!.isShowing }
            // Recreating returns a new activity, and the journey's booking is pointed at it, so
            // later fragment lookups use the new fragment manager.
            j.booking = d.recreate(j.booking)
            // After recreation the tagged guard-rail dialog is gone, while the test checks next
            // that the triage questions are still resumed.
            j.waitFor { j.triageDialog("FileUploadDialog") == null }
            assertTrue("the questions stay", j.fragment(TriageQuestionnaireFragment::class.java)!!.isResumed)
        }
    }

    @Test
    fun without_a_photo_the_upload_guard_rail_lets_the_patient_go_back_or_continue_without_one() {
        AppDriver().use { d ->
            val j = BookingJourney(d)
            j.open()
            val triage = skinTriage(j)
            val button = triage.findViewById<View>(R.id.continue_button)
            button.performClick()
            // With no photo chosen, Continue opens the guard rail as a dialog tagged
            // FileUploadDialog under the triage fragment.
            j.waitFor { j.triageDialog("FileUploadDialog")!!.dialog!!.isShowing }
            var guardRail = j.triageDialog("FileUploadDialog")!!
            assertTrue(guardRail.dialog!!.isShowing)
            d.screenshot(j.booking, File("target/shots/booking-upload-guard-rail.png"))
            assertTrue(d.texts(guardRail.requireView()).contains(j.booking.getString(R.string.upload_file_guard_rail_title)))
            guardRail.requireView().findViewById<View>(R.id.go_back_button).performClick()
            d.idle()
            // The check is written as == true, so a details fragment that is missing and one that
            // is not resumed both pass.
            assertFalse("back to the questions", j.fragment(AppointmentDetailsFragment::class.java)?.isResumed == true)
            // The same Continue view is reused, since going back returns to the same triage view.
            button.performClick()
            j.waitFor { j.triageDialog("FileUploadDialog")!!.dialog!!.isShowing }
            // The dialog is looked up again, because the second Continue shows a new instance.
            guardRail = j.triageDialog("FileUploadDialog")!!
            guardRail.requireView().findViewById<View>(R.id.continue_button).performClick()
            j.waitFor { j.fragment(AppointmentDetailsFragment::class.java)?.isResumed == true }
            assertTrue(j.fragment(AppointmentDetailsFragment::class.java)!!.isResumed)
        }
    }
    @Test
    fun a_guardian_who_is_not_primary_is_told_that_only_the_primary_guardian_can_pay_for_the_ward() {
        AppDriver().use { d ->
            val account = d.backend.state.account(State.PATIENT_EMAIL)
            // With this flag false the account is a guardian who is not the primary one.
            account.profile["isPrimary"] = false
            val j = BookingJourney(d, account)
            j.open()
            // The ward is chosen as the patient, so the booking is made for someone the guardian
            // cannot pay for.
            j.toDetails(patient = "Riley Morgan")
            j.confirmPreferences()
            val details = j.fragment(AppointmentDetailsFragment::class.java)!!.requireView()
            j.click({ BookingJourney.SLOT.containsMatchIn(it) }, details)
            // The guardian confirmation is ticked directly on its toggle, so Continue can go on.
            details.findViewById<ConfirmationGuardianView>(R.id.guardian_confirmation_view).toggleButton.isChecked = true
            details.findViewById<View>(R.id.continue_button).performClick()
            // Robolectric keeps the latest dialog shown, so the test waits until that dialog is
            // the payment-required one.
            j.waitFor { ShadowDialog.getLatestDialog() is PaymentRequiredDialog }
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog is PaymentRequiredDialog && dialog.isShowing)
            d.screenshot(j.booking, File("target/shots/booking-payment-required.png"))
            assertTrue(d.texts(dialog.window!!.decorView).contains(j.booking.getString(R.string.multiple_guardianship_dialog_payment_required_body)))
            assertEquals("waits for the primary guardian's payment", "5", account.appointments.last()["bookingStatus"])
            assertTrue("no payment step", j.fragment(AppointmentDetailsFragment::class.java)!!.isResumed)
            // OK on the dialog finishes the booking activity, which the final assertion checks.
            dialog.findViewById<View>(R.id.ok_button).performClick()
            d.idle()
            assertTrue("OK leaves the booking", j.booking.isFinishing)
        }
    }
}
