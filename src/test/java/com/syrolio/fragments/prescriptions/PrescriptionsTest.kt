/*
 * Robolectric tests for the prescriptions tab and the fulfilment flow that collecting a
 * prescription opens, checked against the backend's recorded requests and prescription state.
 * openTab signs in, drains the activities the main screen started, and selects the tab. Collecting
 * locks the prescription in the backend and starts PrescriptionDeliveryHomeActivity_ for a result.
 * Robolectric only records that start, so the tests launch the recorded intent with d.start and,
 * where needed, feed the result back with receiveResult. From there the tests walk the choice,
 * postcode search, pharmacy list and review destinations. Recursive view searches (findEditText,
 * find, clickText) locate fields and buttons by type or text.
 */
package com.syrolio.fragments.prescriptions

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.syrolio.R
import com.syrolio.activities.MainActivity
import com.syrolio.activities.prescriptionDelivery.PrescriptionDeliveryHomeActivity_
import com.syrolio.features.quickconsult.QuickConsultDriver
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * A 411dp by 1400dp screen gives the lists room to lay out more rows; row and the getChildAt
 * lookups only see laid-out children.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class PrescriptionsTest {

    private fun openTab(d: AppDriver): MainActivity {
        d.signedIn()
        val main = d.follow(d.launch()) as MainActivity
        // Each read of nextStartedActivityForResult removes one recorded start, so the empty loop
        // drains them; later checks then see only the starts the test causes.
        while (shadowOf(main).nextStartedActivityForResult != null) {
            // What the start opened before the tab: not part of these tests.
        }
        // Selecting the prescriptions item of the bottom navigation shows the tab; idle lets its
        // fragment attach before the list is searched.
        main.findViewById<View>(R.id.nav_prescriptions).performClick()
        d.idle()
        return main
    }

    /** The row of the list whose texts include [name]. */
    private fun row(d: AppDriver, main: Activity, name: String): View {
        val list = main.findViewById<RecyclerView>(R.id.prescriptions_recycler_view)
        // Waits until some laid-out child's texts include the name, then returns the first such
        // child; if more than one row matches, the topmost one laid out wins.
        d.await("the row of $name") { (0 until list.childCount).any { d.texts(list.getChildAt(it)).contains(name) } }
        return (0 until list.childCount).map { list.getChildAt(it) }.first { d.texts(it).contains(name) }
    }

    /**
     * Searches every list in the backend's prescriptions map, flattened, and returns the first
     * prescription with that name; first throws if there is none.
     */
    private fun prescription(d: AppDriver, name: String): Map<String, Any?> =
        d.backend.state.prescriptions.values.flatten().first { it["name"] == name }

    private fun destination(host: FragmentActivity) =
        (host.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination!!.id

    @Test
    fun tab_lists_prescriptions_and_one_is_sent_to_a_pharmacy_found_by_postcode() {
        AppDriver().use { d ->
            val main = openTab(d)
            d.await("the prescriptions listed") { d.texts(main).containsAll(listOf("Amoxicillin course", "Hay fever tablets")) }
            // Request log entries are "METHOD path" strings; this one shows the list came from the
            // prescriptions endpoint.
            assertTrue(d.backend.requests().contains("GET /api/patient/prescription/"))
            val texts = d.texts(main)
            assertTrue(texts.toString(), texts.containsAll(listOf("Ready to collect or deliver", "Amoxicillin course", "Salbutamol inhaler",
                "For Riley Morgan", "Previous prescriptions", "Hay fever tablets", "Sent to High Street Pharmacy")))
            // The patient's own prescription row has no line beginning "For ", whereas the row of
            // a prescription for someone else names that person.
            assertFalse("the patient's own prescription names no one", d.texts(row(d, main, "Amoxicillin course")).any { it.startsWith("For ") })
            d.screenshot(main, File("target/screens/prescriptions-tab.png"))

            row(d, main, "Amoxicillin course").findViewById<View>(R.id.prescription_collect_button).performClick()
            // peek leaves the recorded start in the queue so it can be taken below; the lock flag
            // is read under the state's monitor, as every lock check here does.
            d.await("the prescription locked and its fulfilment started") { shadowOf(main).peekNextStartedActivityForResult() != null
                && synchronized(d.backend.state) { prescription(d, "Amoxicillin course")["isLockedForFulfillment"] == true } }
            assertTrue(d.backend.requests().contains("POST /api/patient/prescription/startFulfillment"))
            assertEquals(true, prescription(d, "Amoxicillin course")["isLockedForFulfillment"])
            val started = shadowOf(main).nextStartedActivityForResult
            assertEquals(PrescriptionDeliveryHomeActivity_::class.java.name, started.intent.component!!.className)
            // The flow activity only runs once the test launches the recorded intent itself; idle
            // lets its first destination show.
            val host = d.start(started.intent) as FragmentActivity
            d.idle()
            assertEquals(R.id.prescriptionFulfilmentTypeFragment, destination(host))
            d.screenshot(host, File("target/screens/prescriptions-choice.png"))

            // Choosing the e-prescription option is what enables Continue, which then opens the
            // postcode search.
            host.findViewById<View>(R.id.e_prescription_green_button).performClick()
            host.findViewById<View>(R.id.continue_button).performClick()
            d.idle()
            assertEquals(R.id.postcodeSearchFragment, destination(host))
            // The postcode field is the first EditText found in a depth-first walk from the decor
            // view.
            val field = (host.window.decorView as View).let { root -> findEditText(root) }!!
            field.setText("nope")
            // The search action is clicked by finding the shown view that reads the platform's
            // search_go string.
            clickText(d, host, host.getString(android.R.string.search_go))
            // A value that is no postcode makes the invalid-postcode message appear on the same
            // screen.
            assertTrue("a postcode that is no UK postcode is refused", d.texts(host).contains(host.getString(R.string.invalid_postcode_error_message)))
            field.setText("sw1a 1aa")
            clickText(d, host, host.getString(android.R.string.search_go))
            // The pharmacy list is null until its fragment exists, and ?: 0 keeps the wait false
            // in that case.
            d.await("the pharmacies listed") { destination(host) == R.id.prescriptionPharmacyListFragment
                && (host.findViewById<RecyclerView>(R.id.pharmacy_list_recycler_view)?.childCount ?: 0) > 0 }
            assertEquals(R.id.prescriptionPharmacyListFragment, destination(host))
            assertTrue(d.backend.requests().contains("GET /api/patient/prescription/pharmacies"))
            val pharmacies = host.findViewById<RecyclerView>(R.id.pharmacy_list_recycler_view)
            // itemCount counts adapter items, not laid-out rows: exactly two pharmacies must match
            // this postcode.
            assertEquals("only the London SW pharmacies", 2, pharmacies.adapter!!.itemCount)
            // The first row's texts are joined with newlines; they must start with the pharmacy's
            // name and include the closest-to-you label.
            val first = d.texts(pharmacies.getChildAt(0)).joinToString("\n")
            assertTrue(first, first.startsWith("High Street Pharmacy") && first.contains("Closest to you"))
            d.screenshot(host, File("target/screens/prescriptions-pharmacies.png"))

            pharmacies.getChildAt(0).performClick()
            d.await("the order to review") { destination(host) == R.id.prescriptionsReviewOrderFragment
                && d.texts(host).containsAll(listOf("Amoxicillin", "High Street Pharmacy\n12 High Street")) }
            assertEquals(R.id.prescriptionsReviewOrderFragment, destination(host))
            assertTrue(d.texts(host).containsAll(listOf("Amoxicillin", "High Street Pharmacy\n12 High Street")))
            d.screenshot(host, File("target/screens/prescriptions-review.png"))
            host.findViewById<View>(R.id.review_order_continue_button).performClick()
            // The flow finishes only after the order request has been answered, so the backend
            // checks follow this wait.
            d.await("the flow closing once the order is sent") { host.isFinishing }
            assertTrue(d.backend.requests().contains("POST /api/patient/prescription/electronicPrescription"))
            val sent = prescription(d, "Amoxicillin course")
            // The backend keeps status as a string: "1" once sent, and the lock flag is cleared.
            assertEquals("1", sent["status"])
            assertEquals(false, sent["isLockedForFulfillment"])
            assertTrue(host.isFinishing)
            // The flow's result carries the prescription inside a bundle extra; it is handed back
            // to main with the original intent, as the system would on return.
            val result = shadowOf(host).resultIntent
            assertEquals(Activity.RESULT_OK, shadowOf(host).resultCode)
            assertNotNull(result.getBundleExtra("reviewOrderFragmentBundle")!!.getSerializable("prescription"))

            shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result)
            // The confirmation must name the patient's email and the pharmacy the order went to.
            d.await("the delivery confirmation") { destination(main) == R.id.prescriptionsDeliveryConfirmationFragment
                && d.texts(main).any { it.contains(State.PATIENT_EMAIL) } && d.texts(main).contains("Sent to High Street Pharmacy") }
            assertEquals("Main shows the delivery confirmation", R.id.prescriptionsDeliveryConfirmationFragment, destination(main))
            assertTrue(d.texts(main).any { it.contains(State.PATIENT_EMAIL) })
            assertTrue("the confirmation shows the order's details", d.texts(main).contains("Sent to High Street Pharmacy"))
            d.screenshot(main, File("target/screens/prescriptions-confirmation.png"))
        }
    }

    @Test
    fun a_prescription_another_guardian_is_fulfilling_shows_who_and_leaving_the_choice_releases_the_lock() {
        AppDriver().use { d ->
            val main = openTab(d)
            row(d, main, "Salbutamol inhaler").findViewById<View>(R.id.prescription_collect_button).performClick()
            // Checked straight after the tap, before any idle: the loading dialog is already
            // showing.
            assertTrue("the loader shows until the stand-in answers", ShadowDialog.getLatestDialog()?.isShowing == true)
            // The wait only ends once the latest dialog shows and its texts name who is already
            // fulfilling this prescription.
            d.await("the dialog naming who fulfils it") { ShadowDialog.getLatestDialog()?.let { it.isShowing && d.texts(it.window!!.decorView).any { t -> t.contains("Jamie Morgan") } } == true }
            // A prescription being fulfilled by someone else opens no flow, so nothing was started
            // for a result.
            assertNull("no fulfilment flow opens", shadowOf(main).nextStartedActivityForResult)
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            assertTrue(d.texts(dialog.window!!.decorView).any { it.contains("Jamie Morgan") })
            // Dismissing the dialog frees the tab so the patient's own prescription can be
            // collected next.
            dialog.findViewById<View>(R.id.ok_button).performClick()

            row(d, main, "Amoxicillin course").findViewById<View>(R.id.prescription_collect_button).performClick()
            d.await("the fulfilment flow started") { shadowOf(main).peekNextStartedActivityForResult() != null }
            val host = d.start(shadowOf(main).nextStartedActivityForResult.intent) as FragmentActivity
            d.idle()
            // Back from the choice screen leaves the flow, which posts leaveFulfillment and
            // unlocks the prescription.
            host.onBackPressedDispatcher.onBackPressed()
            d.await("the prescription released") {
                host.isFinishing && synchronized(d.backend.state) { prescription(d, "Amoxicillin course")["isLockedForFulfillment"] == false } }
            assertTrue(d.backend.requests().contains("POST /api/patient/prescription/leaveFulfillment"))
            assertEquals(false, prescription(d, "Amoxicillin course")["isLockedForFulfillment"])
            assertTrue("leaving ends the flow", host.isFinishing)
        }
    }

    @Test
    fun closing_the_choice_asks_first_and_leaving_releases_the_prescription() {
        AppDriver().use { d ->
            val host = startFulfilment(d, openTab(d))
            host.findViewById<View>(R.id.close_wizard_button).performClick()
            d.idle()
            // The latest dialog must be an AppCompat AlertDialog; the cast fails otherwise.
            var dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            assertTrue(d.texts(dialog.window!!.decorView).contains(host.getString(R.string.book_appt_exit_overlay_title)))
            // The negative button stays in the flow: it must not finish, and no leave request may
            // be sent.
            dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
            d.idle()
            assertFalse("staying keeps the flow", host.isFinishing)
            assertFalse(d.backend.requests().contains("POST /api/patient/prescription/leaveFulfillment"))

            host.findViewById<View>(R.id.close_wizard_button).performClick()
            d.idle()
            // A rotation re-creates the dialog, which still releases this prescription.
            val rotated = d.recreate(host)
            // After the rebuild, the latest dialog is the re-created one; its positive button
            // confirms leaving.
            dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            d.await("the prescription released") {
                rotated.isFinishing && synchronized(d.backend.state) { prescription(d, "Amoxicillin course")["isLockedForFulfillment"] == false } }
            assertTrue(d.backend.requests().contains("POST /api/patient/prescription/leaveFulfillment"))
            assertEquals(false, prescription(d, "Amoxicillin course")["isLockedForFulfillment"])
            assertTrue(rotated.isFinishing)
        }
    }

    /** Collects the patient's own pending prescription: the fulfilment flow it opens. */
    private fun startFulfilment(d: AppDriver, main: MainActivity): FragmentActivity {
        // Taps Collect on the patient's own row, waits for the recorded start, launches it, and
        // returns the flow activity once idle.
        row(d, main, "Amoxicillin course").findViewById<View>(R.id.prescription_collect_button).performClick()
        d.await("the fulfilment flow started") { shadowOf(main).peekNextStartedActivityForResult() != null }
        val host = d.start(shadowOf(main).nextStartedActivityForResult.intent) as FragmentActivity
        d.idle()
        return host
    }

    @Test
    fun a_past_appointment_offers_its_pending_prescription_and_collecting_it_opens_the_choice() {
        AppDriver().use { d ->
            val main = d.mainOnTab(R.id.nav_appointments, 40)
            val list = main.findViewById<RecyclerView>(R.id.past_appointments_recycler_view)
            d.await("a past appointment's card") { list.childCount > 0 }
            list.getChildAt(0).findViewById<View>(R.id.doctor_name_text_view).performClick()
            // The past appointment opens with a plain start, not for a result, so it is peeked and
            // then taken from that queue.
            d.await("the past appointment's screen started") { shadowOf(main).peekNextStartedActivity() != null }
            val past = d.start(shadowOf(main).nextStartedActivity)
            // find matches only shown text views whose text is exactly the name; its parent row is
            // what gets clicked.
            d.await("the pending prescription offered") { find(past.window.decorView, "Amoxicillin course") != null }
            d.screenshot(past, File("target/screens/prescriptions-past-appointment.png"))
            (find(past.window.decorView, "Amoxicillin course")!!.parent as View).performClick()
            // Starts recorded before (the past appointment's own) are passed over: the fulfilment's is awaited.
            var started: Intent? = null
            // generateSequence takes recorded starts until none are left, and firstOrNull consumes
            // the ones before the match too. ?: keeps the intent once it is found, so later passes
            // only wait for the lock.
            d.await("the prescription locked and its fulfilment started") {
                started = started ?: generateSequence { shadowOf(past).nextStartedActivityForResult?.intent }
                    .firstOrNull { it.component?.className == PrescriptionDeliveryHomeActivity_::class.java.name }
                started != null && synchronized(d.backend.state) { prescription(d, "Amoxicillin course")["isLockedForFulfillment"] == true }
            }
            assertTrue(d.backend.requests().contains("POST /api/patient/prescription/startFulfillment"))
            assertEquals(true, prescription(d, "Amoxicillin course")["isLockedForFulfillment"])
            d.idle()
            // After idling, no second start of the delivery activity remains, so one tap opened
            // exactly one flow.
            assertNull("one ordering screen", generateSequence { shadowOf(past).nextStartedActivityForResult?.intent }
                .firstOrNull { it.component?.className == PrescriptionDeliveryHomeActivity_::class.java.name })
            val host = d.start(started!!) as FragmentActivity
            d.idle()
            assertEquals(R.id.prescriptionFulfilmentTypeFragment, destination(host))

            // Prices, guarantees and delivery: its contact words open the contact page, Close goes back to the choice.
            host.findViewById<View>(R.id.link_for_more_information).performClick()
            // The more-information link opens the information destination inside the same flow
            // activity.
            d.idle()
            assertEquals(R.id.prescriptionFulfilmentInformationFragment, destination(host))
            val unclear = host.findViewById<TextView>(R.id.ePrescription_still_unclear_text_view)
            (unclear.text as Spanned).getSpans(0, unclear.text.length, ClickableSpan::class.java).single().onClick(unclear)
            // The unclear text must hold exactly one clickable span (single throws otherwise);
            // clicking it must start an activity whose data string is the contact link.
            val link = host.getString(R.string.ePrescription_contact_us_link)
            // Starts are drained until one carries the contact link as its data.
            assertTrue(generateSequence { shadowOf(host).nextStartedActivity }.any { it.dataString == link })
            host.findViewById<View>(R.id.ePrescription_close_button).performClick()
            d.idle()
            assertEquals(R.id.prescriptionFulfilmentTypeFragment, destination(host))
        }
    }

    @Test
    fun a_quick_consult_prescription_is_sent_to_a_pharmacy_without_the_choice_of_collection_abroad() {
        AppDriver().use { d ->
            val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
            // Marks the quick consult intro as already shown, so opening lands on the request
            // list; commit writes synchronously before the driver opens it.
            context.getSharedPreferences("quickConsultPreferences", android.content.Context.MODE_PRIVATE).edit()
                .putBoolean("introShown", true).commit()
            val q = QuickConsultDriver(d)
            q.open()
            q.tapRow(R.id.quick_consult_requests_recycler_view, 0)
            q.click(R.id.get_prescription_button)
            // The quick consult screen starts the same delivery activity for a result, taken from
            // its shadow.
            val started = shadowOf(q.qc).nextStartedActivityForResult
            assertEquals(PrescriptionDeliveryHomeActivity_::class.java.name, started.intent.component!!.className)
            val host = d.start(started.intent) as FragmentActivity
            d.idle()
            assertEquals(R.id.prescriptionFulfilmentTypeFragment, destination(host))
            // For quick consult, the collection-abroad option is disabled and its body text
            // explains why.
            assertFalse(host.findViewById<View>(R.id.international_collection_green_button).isEnabled)
            assertTrue(d.texts(host).contains(host.getString(R.string.fulfilment_international_collection_button_body_quick_consult)))

            host.findViewById<View>(R.id.e_prescription_green_button).performClick()
            host.findViewById<View>(R.id.continue_button).performClick()
            d.idle()
            findEditText(host.window.decorView)!!.setText("SW1A 1AA")
            clickText(d, host, host.getString(android.R.string.search_go))
            d.await("the pharmacies listed") { (host.findViewById<RecyclerView>(R.id.pharmacy_list_recycler_view)?.childCount ?: 0) > 0 }
            host.findViewById<RecyclerView>(R.id.pharmacy_list_recycler_view).getChildAt(0).performClick()
            d.idle()
            host.findViewById<View>(R.id.review_order_continue_button).performClick()
            d.await("the flow closing once the order is sent") { host.isFinishing }
            // Quick consult orders are stored under treatmentRequests, not prescriptions: one
            // entry holding one request. Here status is the Int 1, not the string "1".
            val sent = d.backend.state.treatmentRequests.values.single().single()["prescription"] as Map<*, *>
            assertEquals(1, sent["status"])
            assertEquals("High Street Pharmacy", (sent["requestedPharmacy"] as Map<*, *>)["tradingName"])
            assertTrue(host.isFinishing)
        }
    }

    @Test
    fun a_prescription_is_posted_to_the_home_address() {
        AppDriver().use { d ->
            val host = startFulfilment(d, openTab(d))
            val choose = host.findViewById<TextView>(R.id.continue_button)
            assertEquals("Continue", choose.text.toString())
            // Continue stays disabled until a delivery option is picked.
            assertFalse("nothing chosen yet", choose.isEnabled)
            host.findViewById<View>(R.id.deliver_to_an_address_green_button).performClick()
            choose.performClick()
            d.await("the home address to deliver to") { destination(host) == R.id.prescriptionsDeliveryFragment
                && d.texts(host).contains("1 High Street, London, SW1A 1AA") }
            assertEquals(R.id.prescriptionsDeliveryFragment, destination(host))
            assertTrue(d.texts(host).toString(), d.texts(host).contains("1 High Street, London, SW1A 1AA"))
            d.screenshot(host, File("target/screens/prescriptions-delivery.png"))

            // Continue on the delivery destination takes the home address on to the review.
            host.findViewById<View>(R.id.continue_button).performClick()
            // The review must show the delivery header and a line starting with the home address.
            d.await("the order to review") { destination(host) == R.id.prescriptionsReviewOrderFragment
                && d.texts(host).let { t -> t.contains(host.getString(R.string.fulfilment_deliver_to_an_address_button_header)) && t.any { it.startsWith("1 High Street, London, SW1A 1AA") } } }
            assertEquals(R.id.prescriptionsReviewOrderFragment, destination(host))
            val review = d.texts(host)
            assertTrue(review.toString(), review.contains(host.getString(R.string.fulfilment_deliver_to_an_address_button_header))
                    && review.any { it.startsWith("1 High Street, London, SW1A 1AA") })
            d.screenshot(host, File("target/screens/prescriptions-review-delivery.png"))
            host.findViewById<View>(R.id.review_order_continue_button).performClick()
            d.await("the flow closing once the order is sent") { host.isFinishing }
            assertTrue(d.backend.requests().contains("POST /api/patient/prescription/delivery"))
            val sent = prescription(d, "Amoxicillin course")
            // Delivery to an address is stored as status "1" and type "1"; fax orders below are
            // type "2".
            assertEquals("1", sent["status"])
            assertEquals("1", sent["type"])
            assertEquals("SW1A 1AA", (sent["deliveryAddress"] as Map<*, *>)["postcode"])
            assertTrue(host.isFinishing)
        }
    }

    @Test
    fun collection_abroad_at_a_uk_address_is_refused_for_its_country_and_the_prescription_stays_pending() {
        AppDriver().use { d ->
            val host = startFulfilment(d, openTab(d))
            // Collection abroad goes through the same delivery destination as home delivery, then
            // on to the review.
            host.findViewById<View>(R.id.international_collection_green_button).performClick()
            host.findViewById<View>(R.id.continue_button).performClick()
            d.idle()
            assertEquals(R.id.prescriptionsDeliveryFragment, destination(host))
            host.findViewById<View>(R.id.continue_button).performClick()
            d.await("the order to review") { d.texts(host).contains(host.getString(R.string.fulfilment_international_collection_button_header)) }
            assertTrue(d.texts(host).contains(host.getString(R.string.fulfilment_international_collection_button_header)))
            host.findViewById<View>(R.id.review_order_continue_button).performClick()
            d.await("the refusal shown") {
                // The refusal shows in the review's error view, once the international delivery
                // request has been answered.
                host.findViewById<TextView>(R.id.review_order_error_text_view).text.toString() == host.getString(R.string.prescription_wrong_country_selected) }
            assertTrue(d.backend.requests().contains("POST /api/patient/prescription/internationalDelivery"))
            assertEquals(host.getString(R.string.prescription_wrong_country_selected),
                host.findViewById<TextView>(R.id.review_order_error_text_view).text.toString())
            // The prescription stays at status "0", pending, and the flow stays open.
            assertEquals("0", prescription(d, "Amoxicillin course")["status"])
            assertFalse(host.isFinishing)
        }
    }

    @Test
    fun a_pharmacy_that_takes_faxes_only_is_explained_and_then_sent_the_prescription_by_fax() {
        AppDriver().use { d ->
            val host = startFulfilment(d, openTab(d))
            host.findViewById<View>(R.id.e_prescription_green_button).performClick()
            host.findViewById<View>(R.id.continue_button).performClick()
            d.idle()
            findEditText(host.window.decorView)!!.setText("SW1A 1AA")
            clickText(d, host, host.getString(android.R.string.search_go))
            val pharmacies = host.findViewById<RecyclerView>(R.id.pharmacy_list_recycler_view)
            // More than one row is needed because the second one is used below.
            d.await("the pharmacies listed") { pharmacies.childCount > 1 }
            // The second pharmacy is marked as taking faxes only.
            val corner = pharmacies.getChildAt(1)
            assertTrue(d.texts(corner).any { it.contains(host.getString(R.string.pharmacy_list_fax_only)) })
            corner.performClick()
            d.idle()
            // The pharmacy info dialog is a navigation destination; its view is reached through
            // the latest dialog.
            assertEquals(R.id.pharmacyInfoDialog, destination(host))
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<View>(R.id.pharmacy_info_continue_button).performClick()
            d.await("the order to review") { destination(host) == R.id.prescriptionsReviewOrderFragment && d.texts(host).contains("Corner Chemist\n3 Bridge Road") }
            assertEquals(R.id.prescriptionsReviewOrderFragment, destination(host))
            assertTrue(d.texts(host).contains("Corner Chemist\n3 Bridge Road"))
            host.findViewById<View>(R.id.review_order_continue_button).performClick()
            // Type "2" marks a prescription sent by fax.
            d.await("the prescription sent by fax") { synchronized(d.backend.state) { prescription(d, "Amoxicillin course")["type"] == "2" } }
            assertTrue(d.backend.requests().contains("POST /api/patient/prescription/fax"))
            val sent = prescription(d, "Amoxicillin course")
            assertEquals("2", sent["type"])
            assertEquals("Corner Chemist", (sent["requestedPharmacy"] as Map<*, *>)["name"])
        }
    }

    /**
     * Depth-first in child order: returns the first EditText found, or null if there is none.
     */
    private fun findEditText(view: View): EditText? {
        if (view is EditText) return view
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) findEditText(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    /** The shown text view under [view] that reads [text]. */
    private fun find(view: View, text: String): View? {
        // isShown skips hidden views that carry the same text.
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        }
        return null
    }

    /**
     * The !! fails the test if no shown view reads the text; idle lets the click's effects run.
     */
    private fun clickText(d: AppDriver, activity: Activity, text: String) {
        find(activity.window.decorView, text)!!.performClick()
        d.idle()
    }
}
