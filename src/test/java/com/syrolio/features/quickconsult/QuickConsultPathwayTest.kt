/*
 * End-to-end tests of the quick-consult pathway flow. Each test drives the real screens through
 * AppDriver and a QuickConsultDriver, then checks the navigation destination and what the driver's
 * backend recorded: request lines and stored treatment requests. startPathway is the shared entry
 * for every test. It marks the intro as seen, walks from home through the condition list to a
 * pathway's first section, and returns the QuickConsultDriver that all later steps reuse. Answers
 * are given per section number and question id. The tests count the evaluation request to show
 * whether a section was evaluated.
 */
package com.syrolio.features.quickconsult

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.google.gson.JsonParser
import com.syrolio.R
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QuickConsultPathwayTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Requests are recorded as "METHOD path" strings, so counting this exact string gives the
     * number of section evaluations posted so far.
     */
    private val evaluation = "POST /api/consultation/section/evaluation"

    /** Home → See conditions → a category → one of its pathways → its overview → Start. */
    private fun startPathway(d: AppDriver, category: Int, pathwayName: String): QuickConsultDriver {
        // Marks the intro overlays as already shown so open() lands on home; commit() writes
        // synchronously, so the flag is stored before the activity reads it.
        context.getSharedPreferences("quickConsultPreferences", Context.MODE_PRIVATE).edit().putBoolean("introShown", true).commit()
        val q = QuickConsultDriver(d)
        q.open()
        q.click(R.id.see_conditions_button)
        // The wait covers both the navigation and the categories fetch; the asserts that follow
        // check each condition on its own.
        d.await("the conditions listed") { q.destination == R.id.quickConsultPathwaySelectorFragment && d.backend.requests().contains("GET /api/categories") }
        assertEquals(R.id.quickConsultPathwaySelectorFragment, q.destination)
        assertTrue(d.backend.requests().contains("GET /api/categories"))
        // The first tap opens the category at that index (0 holds Hay fever and 1 holds Cold sores
        // in these tests); the second tap opens that category's first pathway.
        q.tapRow(R.id.pathway_recycler_view, category)
        q.tapRow(R.id.pathway_recycler_view, 0)
        d.await("the overview of $pathwayName") { q.destination == R.id.quickConsultOverviewFragment && q.texts().contains(pathwayName) }
        assertEquals(R.id.quickConsultOverviewFragment, q.destination)
        assertTrue(q.texts().contains(pathwayName))
        q.click(R.id.start_quick_consult)
        // section(1) fails until the first page of questions exists, so runCatching turns that
        // lookup into the wait's readiness check.
        d.await("the pathway's first section") { q.destination == R.id.quickConsultPathwayQuestions && runCatching { q.section(1) }.isSuccess }
        assertEquals(R.id.quickConsultPathwayQuestions, q.destination)
        return q
    }

    @Test
    fun every_kind_of_question_is_answered_and_each_section_evaluated_before_the_next_opens() {
        AppDriver().use { d ->
            val q = startPathway(d, 0, "Hay fever")
            d.screenshot(q.qc, File("target/screens/quick_consult_section_1.png"))
            assertTrue(d.backend.requests().contains("GET /api/pathways/hay-fever"))
            // hf-itchy-detail is laid out from the start but stays hidden until hf-symptoms gets
            // the answer that opens it.
            val itchy = q.question(1, "hf-itchy-detail").requireView()
            assertFalse("a sub-question waits for its answer", itchy.isShown)
            // Option 1 of hf-breathing keeps the section away from the purple flag that option 0
            // raises in toPurpleFlag. Option 1 of hf-symptoms is stored as "Itchy eyes" and
            // reveals the sub-question.
            q.choose(1, "hf-breathing", 1)
            q.choose(1, "hf-symptoms", 1)
            assertTrue(itchy.isShown)
            q.type(itchy, "Both eyes, every morning")
            // Clicks the acknowledge view inside hf-confirm only; the answer is stored as the
            // string "true".
            q.click(R.id.acknowledge_view, q.question(1, "hf-confirm").requireView())
            q.continueSection(1)
            // ViewPager2 pages count from zero, so currentItem 1 is section 2.
            d.await("the second section") { (q.screen.requireView() as androidx.viewpager2.widget.ViewPager2).currentItem == 1 }
            // One evaluation so far: section 1 was sent once and section 2 not yet.
            assertEquals(1, d.backend.requests().count { it == evaluation })
            assertEquals(1, (q.screen.requireView() as androidx.viewpager2.widget.ViewPager2).currentItem)
            pickDate(d, q.question(2, "hf-started"), 1_714_564_800_000L)
            val bmi = q.question(2, "hf-bmi").requireView()
            // The BMI question holds two metric_edit_text fields; the last argument picks which
            // one, and the stored answers keep that order.
            q.type(bmi, "180", R.id.metric_edit_text, 0)
            q.type(bmi, "75", R.id.metric_edit_text, 1)
            // The number field sits inside value_question, so typing is scoped to that child view.
            q.type(q.question(2, "hf-days").requireView().findViewById(R.id.value_question), "4", R.id.value_edit_text)
            q.choose(2, "hf-eye", 0)
            q.type(q.question(2, "hf-other").requireView(), "Worse at night")
            q.continueSection(2)
            d.await("the confirmation") { q.destination == R.id.quickConsultQIKConfirmation }

            // Two evaluations in total, one per section, before the confirmation shows.
            assertEquals(2, d.backend.requests().count { it == evaluation })
            assertEquals(R.id.quickConsultQIKConfirmation, q.destination)
            // The backend keeps treatment requests as lists under keys. single() holds that there
            // is one key, and last() takes the newest entry, the one this run sent.
            val answers = d.backend.state.treatmentRequests.values.single().last()["answers"] as Map<*, *>
            assertEquals(listOf("Itchy eyes"), answers["hf-symptoms"])
            assertEquals(listOf("Both eyes, every morning"), answers["hf-itchy-detail"])
            assertEquals(listOf("true"), answers["hf-confirm"])
            assertTrue((answers["hf-started"] as List<*>).single().toString().startsWith("2024-05-01"))
            assertEquals(listOf("180", "75"), answers["hf-bmi"])
            assertEquals(listOf("4"), answers["hf-days"])
            // Only the count is checked for hf-eye, so the stored text of option 0 is not pinned
            // here.
            assertEquals(1, (answers["hf-eye"] as List<*>).size)
            assertEquals(listOf("Worse at night"), answers["hf-other"])
        }
    }

    @Test
    fun the_last_section_sends_the_treatment_request_and_the_confirmation_opens_it() {
        AppDriver().use { d ->
            val q = startPathway(d, 1, "Cold sores")
            q.choose(1, "cs-often", 0)
            q.continueSection(1)
            d.await("the confirmation") { q.destination == R.id.quickConsultQIKConfirmation }
            // Cold sores has a single section, so one evaluation is expected; the message notes
            // that the flag raised by this answer still lets the pathway go on to the
            // confirmation.
            assertEquals("a red flag still goes on", 1, d.backend.requests().count { it == evaluation })
            assertEquals(R.id.quickConsultQIKConfirmation, q.destination)
            val created = d.backend.state.treatmentRequests.values.single().last()
            // The confirmation must show the new request's id, read here from the stored request.
            d.await("the request's id shown") { q.texts().contains(created["id"]) }
            assertEquals("Cold sores", created["name"])
            assertEquals("New", created["combinedStatus"])
            assertEquals(listOf("First time"), (created["answers"] as Map<*, *>)["cs-often"])
            assertTrue(q.texts().contains(created["id"]))
            d.screenshot(q.qc, File("target/screens/quick_consult_confirmation.png"))

            // View request opens the details screen, which fetches that request by id and shows it
            // as still in progress.
            q.click(R.id.view_request_button)
            d.await("the request's outcome") { q.texts().contains(context.getString(R.string.quick_consult_outcome_in_progress)) }
            assertEquals(R.id.quickConsultPrescriptionDetailsFragment, q.destination)
            assertTrue(d.backend.requests().contains("GET /api/patient/treatmentRequest/${created["id"]}"))
            assertTrue(q.texts().contains(context.getString(R.string.quick_consult_outcome_in_progress)))
        }
    }

    @Test
    fun continue_with_a_mandatory_question_unanswered_shows_its_error_and_evaluates_nothing() {
        AppDriver().use { d ->
            val q = startPathway(d, 0, "Hay fever")
            q.choose(1, "hf-breathing", 1)
            q.continueSection(1)
            // Checked straight after the click: validation must stop the section before any
            // evaluation is posted.
            assertFalse(d.backend.requests().contains(evaluation))
            // hf-symptoms was left unanswered, so its own error_message shows while the pager
            // stays on page 0.
            assertEquals(View.VISIBLE, q.question(1, "hf-symptoms").requireView().findViewById<View>(R.id.error_message).visibility)
            assertEquals(0, (q.screen.requireView() as androidx.viewpager2.widget.ViewPager2).currentItem)
        }
    }

    /** Hay fever's first section answered so that it raises the purple flag. */
    private fun toPurpleFlag(d: AppDriver): QuickConsultDriver {
        val q = startPathway(d, 0, "Hay fever")
        // Option 0 here, where the other tests pick option 1, is what sends this section to the
        // flag.
        q.choose(1, "hf-breathing", 0)
        q.choose(1, "hf-symptoms", 0)
        q.click(R.id.acknowledge_view, q.question(1, "hf-confirm").requireView())
        q.continueSection(1)
        d.await("the purple flag") { q.destination == R.id.quickConsultPathwayPurpleFlag }
        return q
    }

    @Test
    fun a_purple_flag_stops_the_pathway_and_hands_over_to_booking() {
        AppDriver().use { d ->
            val q = toPurpleFlag(d)
            assertEquals(R.id.quickConsultPathwayPurpleFlag, q.destination)
            // The request list still holds one entry, so reaching the flag added no new treatment
            // request.
            assertTrue(d.backend.state.treatmentRequests.values.single().size == 1)
            d.screenshot(q.qc, File("target/screens/quick_consult_purple_flag.png"))
            q.click(R.id.book_appointment_text)
            // nextStartedActivity pops the booking intent from Robolectric's record so its
            // explicit component can be checked.
            val booking = org.robolectric.Shadows.shadowOf(q.qc).nextStartedActivity
            assertTrue("booking opens instead", booking != null && booking.component != null)
            q.click(R.id.exit_button)
            assertEquals(R.id.quickConsultOverviewFragment, q.destination)
        }
    }

    @Test
    fun going_back_from_the_purple_flag_shows_the_section_with_its_questions_again() {
        AppDriver().use { d ->
            val q = toPurpleFlag(d)
            // Back from the flag must return to the questions page with the first question drawn
            // again, not an empty page.
            q.qc.onBackPressedDispatcher.onBackPressed()
            d.await("the first section's questions again") { d.texts(q.qc).contains("Do you have difficulty breathing?") }
            assertEquals(R.id.quickConsultPathwayQuestions, q.destination)
        }
    }

    @Test
    fun closing_a_pathway_asks_first_and_leaving_returns_to_the_overview() {
        AppDriver().use { d ->
            val q = startPathway(d, 1, "Cold sores")
            q.click(R.id.close_button)
            // The latest dialog is the close confirmation; cancel keeps the pathway open, and exit
            // leaves it.
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            dialog.findViewById<View>(R.id.cancel_button).performClick()
            // idle() runs the main looper so the dismissal and any navigation finish before the
            // checks.
            d.idle()
            assertFalse(dialog.isShowing)
            assertEquals(R.id.quickConsultPathwayQuestions, q.destination)
            q.click(R.id.close_button)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.exit_button).performClick()
            d.idle()
            assertEquals(R.id.quickConsultOverviewFragment, q.destination)
        }
    }

    /** Picks [millis] in the question's date picker and confirms it, as the picker's OK does. */
    @Suppress("UNCHECKED_CAST")
    private fun pickDate(d: AppDriver, question: Fragment, millis: Long) {
        // The picker is added as a child fragment of the question, so the looper must run before
        // it can be found.
        question.requireView().findViewById<View>(R.id.date_button).performClick()
        d.idle()
        // single() fails if the question opened no picker or more than one.
        val picker = question.childFragmentManager.fragments.filterIsInstance<MaterialDatePicker<Long>>().single()
        // The positive-button listeners are held in a private field, so reflection is the only way
        // to reach them here; the unchecked cast matches the picker's Long selection.
        val listeners = MaterialDatePicker::class.java.getDeclaredField("onPositiveButtonClickListeners")
            .apply { isAccessible = true }.get(picker) as Set<MaterialPickerOnPositiveButtonClickListener<Long>>
        // Every registered listener receives the millis, so whatever the question attached to the
        // picker runs with this value.
        listeners.forEach { it.onPositiveButtonClick(millis) }
        // Dismisses the picker because no real button closed it, then idles so the question
        // updates before the next answer.
        picker.dismiss()
        d.idle()
    }
}
