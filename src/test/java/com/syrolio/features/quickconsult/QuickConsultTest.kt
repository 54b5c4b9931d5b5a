/*
 * Tests of the quick-consult entry screens: the first-visit overlays, home's list of treatment
 * requests, the info pages, and request details with PDF downloads. Each test first sets up state,
 * either the introShown flag in shared preferences or the seeded treatment request in the driver's
 * backend. It then opens quick consult through QuickConsultDriver and checks destinations, shown
 * texts and recorded requests. The seeded request is read with values.single().single(), so these
 * tests hold that the backend starts with exactly one request under one key. When a test starts a
 * new QuickConsultActivity, it assigns it to q.qc, because the driver reads destination and texts
 * from that activity.
 */
package com.syrolio.features.quickconsult

import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.syrolio.R
import com.syrolio.features.quickconsult.shared.ui.QuickConsultActivity
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver
import com.syrolio.util.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QuickConsultTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun first_visit_shows_the_four_overlays_once_then_home_lists_the_treatment_requests() {
        AppDriver().use { d ->
            val seeded = d.backend.state.treatmentRequests.values.single().single()
            // Set before open() so home renders this status.
            seeded["combinedStatus"] = "InProgress"
            val q = QuickConsultDriver(d)
            q.open()
            d.await("the first overlay") { q.destination == R.id.quickConsultOverlaysFragment }
            assertEquals(R.id.quickConsultOverlaysFragment, q.destination)
            assertTrue(q.texts().contains("Get treatment for common conditions without booking an appointment."))
            // Three clicks move from the first overlay to the fourth, whose button carries the
            // start text.
            repeat(3) { q.click(R.id.next_button) }
            assertTrue("the last overlay starts", q.texts().contains(context.getString(R.string.quick_consult_start_button_text)))
            // The last overlay's button leaves the intro, stores introShown and opens home, which
            // fetches the request list.
            q.click(R.id.next_button)
            d.await("the treatment requests listed") { q.texts().containsAll(listOf("Hay fever", seeded["referenceNumber"].toString())) }
            assertEquals(R.id.quickConsultHomeFragment, q.destination)
            assertTrue(context.getSharedPreferences("quickConsultPreferences", Context.MODE_PRIVATE).getBoolean("introShown", false))
            assertTrue(d.backend.requests().contains("GET /api/patient/treatmentRequest"))
            // The row reads its status in words and the day it was sent in the app's own format.
            val sent = DateUtils.getShortMonthFormattedDateString(DateUtils.getDateFromUtcDateString(seeded["createdOn"].toString()))
            val rowTexts = q.texts()
            assertTrue(rowTexts.toString(), rowTexts.containsAll(listOf("Hay fever", seeded["referenceNumber"].toString(), "In progress", "Sent: $sent")))
            // Neither the raw status value nor a time fragment of the raw timestamp may appear in
            // any shown text.
            assertFalse(rowTexts.any { it.contains("InProgress") || it.contains("T18:30") })
            d.screenshot(q.qc, File("target/screens/quick_consult_home.png"))

            // The next visit goes straight to home.
            q.main.findViewById<View>(R.id.home_card_quick_consult).performClick()
            val again = d.follow(q.main) as QuickConsultActivity
            q.qc = again
            assertEquals(R.id.quickConsultHomeFragment, q.destination)
        }
    }

    @Test
    fun rotating_the_overlays_shows_them_again() {
        AppDriver().use { d ->
            val q = QuickConsultDriver(d)
            q.open()
            d.await("the first overlay") { q.destination == R.id.quickConsultOverlaysFragment }
            q.click(R.id.next_button)
            // The rebuild happens before introShown is stored, so the overlays start again from
            // the first one.
            q.qc = d.recreate(q.qc) as QuickConsultActivity
            d.await("the overlays again") { q.texts().contains("Get treatment for common conditions without booking an appointment.") }
            assertEquals(R.id.quickConsultOverlaysFragment, q.destination)
        }
    }

    @Test
    fun home_without_requests_says_so_and_its_links_open_how_it_works_faq_and_response_time() {
        AppDriver().use { d ->
            d.backend.state.treatmentRequests.clear()
            context.getSharedPreferences("quickConsultPreferences", Context.MODE_PRIVATE).edit().putBoolean("introShown", true).commit()
            val q = QuickConsultDriver(d)
            q.open()
            d.await("home saying there are no requests") { q.qc.findViewById<View>(R.id.no_quick_consult_requests_prompt)?.visibility == View.VISIBLE }
            assertEquals(R.id.quickConsultHomeFragment, q.destination)
            assertEquals(View.VISIBLE, q.qc.findViewById<View>(R.id.no_quick_consult_requests_prompt).visibility)
            assertEquals(View.GONE, q.qc.findViewById<View>(R.id.quick_consult_requests_recycler_view).visibility)

            // Each info link opens its own page; back returns to home before the next link is
            // tried.
            q.click(R.id.info_image_view)
            assertEquals(R.id.quickConsultResponseTimeFragment, q.destination)
            assertTrue(q.texts().contains(context.getString(R.string.quick_consult_response_time_info)))
            q.qc.onBackPressedDispatcher.onBackPressed()
            d.idle()

            q.click(R.id.how_it_works_layout)
            assertEquals(R.id.quickConsultHowItWorksFragment, q.destination)
            assertTrue(q.texts().contains(context.getString(R.string.quick_consult_how_step_2_title)))
            d.screenshot(q.qc, File("target/screens/quick_consult_how_it_works.png"))
            q.click(R.id.more_help_text_view)
            assertEquals(R.id.quickConsultFaqFragment, q.destination)
            assertTrue(q.texts().contains(context.getString(R.string.quick_consult_faq_title_1)))
            d.screenshot(q.qc, File("target/screens/quick_consult_faq.png"))
            // The click is scoped to the current screen's view so the FAQ's own See conditions
            // button is the one pressed.
            q.click(R.id.see_conditions_button, q.screen.requireView())
            d.await("the conditions listed") { q.texts().containsAll(listOf("Allergies", "Skin")) }
            assertEquals(R.id.quickConsultPathwaySelectorFragment, q.destination)
            assertTrue(q.texts().containsAll(listOf("Allergies", "Skin")))
        }
    }

    @Test
    fun a_completed_request_shows_its_prescription_and_downloads_its_pdfs() {
        AppDriver().use { d ->
            context.getSharedPreferences("quickConsultPreferences", Context.MODE_PRIVATE).edit().putBoolean("introShown", true).commit()
            val q = QuickConsultDriver(d)
            q.open()
            // The seeded request carries a prescription, which the details screen shows as
            // available.
            val request = d.backend.state.treatmentRequests.values.single().single()
            q.tapRow(R.id.quick_consult_requests_recycler_view, 0)
            d.await("the prescription shown") { q.texts().any { it.contains("Cetirizine 10mg tablets") } }
            assertEquals(R.id.quickConsultPrescriptionDetailsFragment, q.destination)
            assertTrue(d.backend.requests().contains("GET /api/patient/treatmentRequest/${request["id"]}"))
            val texts = q.texts()
            assertTrue(texts.toString(), texts.contains(context.getString(R.string.quick_consult_prescription_available_header)))
            assertTrue(texts.any { it.contains("Cetirizine 10mg tablets") })
            assertTrue(texts.any { it.contains("Antihistamine prescribed") })
            d.screenshot(q.qc, File("target/screens/quick_consult_prescription.png"))

            // The download is written to the cache directory under a name built from the request
            // id; the wait polls for that file and its content.
            q.click(R.id.download_e_prescription_button)
            d.await("the prescription's PDF saved") {
                // ISO_8859_1 maps every byte to one character, so the binary PDF reads as text
                // without decoding errors and can be searched for plain strings.
                File(context.cacheDir, "prescription_${request["id"]}.pdf").let { it.exists() && it.readText(Charsets.ISO_8859_1).contains("Cetirizine") } }
            assertTrue(d.backend.requests().contains("GET /api/patient/prescription/downloadPrescriptionPdfByQuickConsultationId/${request["id"]}"))
            val pdf = File(context.cacheDir, "prescription_${request["id"]}.pdf")
            assertTrue(pdf.readText(Charsets.ISO_8859_1).startsWith("%PDF") && pdf.readText(Charsets.ISO_8859_1).contains("Cetirizine"))
            q.click(R.id.download_notes_button)
            d.await("the notes' PDF saved") {
                File(context.cacheDir, "notes_${request["id"]}.pdf").let { it.exists() && it.readText(Charsets.ISO_8859_1).contains("Antihistamine") } }
            assertTrue(File(context.cacheDir, "notes_${request["id"]}.pdf").readText(Charsets.ISO_8859_1).contains("Antihistamine"))
        }
    }

    @Test
    fun a_request_still_being_reviewed_opens_by_its_destination_extras_and_offers_no_prescription() {
        AppDriver().use { d ->
            val q = QuickConsultDriver(d)
            q.open()
            val request = d.backend.state.treatmentRequests.values.single().single()
            // Changed after the first open but before the details screen starts, so its fetch sees
            // a request that has no prescription.
            request["combinedStatus"] = "InProgress"
            request["prescription"] = null
            // Opens the activity straight at the details destination, with the request's id as
            // request_id in the extras.
            QuickConsultActivity.startActivityForDestination(q.main, R.id.quickConsultPrescriptionDetailsFragment, bundleOf("request_id" to request["id"]))
            q.qc = d.follow(q.main) as QuickConsultActivity
            d.await("the outcome in progress") { q.texts().contains(context.getString(R.string.quick_consult_outcome_in_progress)) }
            assertEquals(R.id.quickConsultPrescriptionDetailsFragment, q.destination)
            assertTrue(q.texts().contains(context.getString(R.string.quick_consult_outcome_in_progress)))
            assertTrue(q.texts().contains("Status: In progress"))
            // With no prescription, the available block is gone and the notes download is not
            // shown.
            assertEquals(View.GONE, q.qc.findViewById<View>(R.id.prescription_available_view).visibility)
            assertFalse(q.qc.findViewById<View>(R.id.download_notes_button).isShown)
        }
    }
}
