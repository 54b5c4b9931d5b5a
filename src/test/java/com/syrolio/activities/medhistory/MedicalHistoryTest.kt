/*
 * Tests the medical history tab, and the screens it opens, against AppDriver's stub backend. These
 * cover the allergy and condition editors, social history, body measurements, the BMI guide,
 * diagnostic results, and switching to a dependant. openTab opens Main on the tab and waits for
 * the signed-in patient's history. view, under and editText find views by their text or type in
 * the live view tree, and openEditor starts a section's editor from the intent the tab queued for
 * a result. Each test seeds or alters d.backend.state before or during the flow, drives the
 * screens, then checks the requests the backend recorded, the stored history and the results
 * handed back to the tab. Screenshots are written under target/screenshots.
 */
package com.syrolio.activities.medhistory

import android.app.Activity
import android.view.View
import android.widget.ListView
import android.widget.TextView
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
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MedicalHistoryTest {

    /**
     * mainOnTab opens Main on the given navigation item. The wait needs both the patient's name
     * and the condition in the stub history, so the tab's first load has arrived before any test
     * goes on.
     */
    private fun openTab(d: AppDriver): MainActivity = d.mainOnTab(R.id.nav_medical_history)
        .also { main -> d.await("the patient's history") { d.texts(main).containsAll(listOf("Alex Morgan", "Asthma")) } }

    /**
     * Depth-first search for the first TextView whose text equals text exactly, so a view that
     * shows more text around it is not found. A branch without a match throws. runCatching
     * swallows that throw so the loop moves on to the next child, and only the outermost call's
     * AssertionError reaches the test.
     */
    private fun view(root: View, text: String): View {
        if (root is TextView && root.text.toString() == text) return root
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) {
            val found = runCatching { view(root.getChildAt(i), text) }.getOrNull()
            if (found != null) return found
        }
        throw AssertionError("no view shows $text")
    }

    /** The first view showing [button] after the one showing [label], in screen order: the button under it. */
    private fun under(root: View, label: String, button: String): View {
        val views = mutableListOf<View>()
        // walk records views in pre-order: a parent before its children, and children in index
        // order.
        fun walk(v: View) { views += v; if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
        walk(root)
        // If label is absent, indexOfFirst gives -1 and drop(0) searches from the very first view.
        // first throws NoSuchElementException when no matching button follows.
        val start = views.indexOfFirst { it is TextView && it.text.toString() == label }
        return views.drop(start + 1).first { it is TextView && it.text.toString() == button }
    }

    /** Opens a section's editor from the tab, as the tab starts it for a result. */
    private fun openEditor(d: AppDriver, main: MainActivity, section: String): Pair<MedicalHistoryEditActivity, android.content.Intent> {
        view(main.window.decorView, section).performClick()
        val request = shadowOf(main).nextStartedActivityForResult.intent
        return d.start(request) as MedicalHistoryEditActivity to request
    }

    @Test
    fun tab_shows_the_history_and_an_allergy_update_is_sent_and_shown() {
        AppDriver().use { d ->
            val account = d.backend.state.accounts[State.PATIENT_EMAIL]!!
            val main = openTab(d)
            // Opening the tab makes three requests: the family list, the patient's own history and
            // the diagnostic results. The backend records each one as method and path.
            d.await("the history's allergy") { d.texts(main).contains("Penicillin") }
            assertTrue(d.backend.requests().containsAll(listOf("GET /api/patient/family/getPatientsToWhomUserHasAccess",
                "GET /api/patient/medicalHistory/${account.id}", "GET /api/patient/results")))
            val texts = d.texts(main)
            assertTrue(texts.toString(), texts.containsAll(listOf("Alex Morgan", "Asthma", "Penicillin")))
            d.screenshot(main, File("target/screenshots/medical-history.png"))

            // ALLERGIES is matched exactly as the heading text shows it.
            val (edit, request) = openEditor(d, main, "ALLERGIES")
            assertEquals(account.id, request.getStringExtra("patientId"))
            val list = edit.findViewById<ListView>(R.id.medical_history_edit_list)
            // The reference list holds two allergies, and the patient's own allergy at index 0
            // starts checked.
            d.await("the allergies with the patient's checked") { list.count == 2 && list.isItemChecked(0) }
            assertEquals("the allergies reference list", listOf("Penicillin", "Peanuts"), (0 until list.count).map { list.getItemAtPosition(it) })
            assertTrue("the patient's allergy is checked", list.isItemChecked(0))
            assertFalse(list.isItemChecked(1))
            // The click with a null view toggles row 1, so the save that follows sends both
            // allergies.
            list.performItemClick(null, 1, 1)
            d.screenshot(edit, File("target/screenshots/medical-history-edit.png"))
            edit.findViewById<View>(R.id.medical_history_edit_save).performClick()
            d.await("the editor closing once saved") { edit.isFinishing }
            // The trailing slash is part of the path the backend recorded.
            assertTrue(d.backend.requests().contains("PUT /api/patient/medicalHistory/allergies/"))
            @Suppress("UNCHECKED_CAST")
            val allergies = d.backend.state.medicalHistories[account.id]!!["allergies"] as List<Map<String, Any>>
            assertEquals(listOf("Penicillin", "Peanuts"), allergies.map { it["name"] })
            assertTrue(edit.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)

            // The editor's RESULT_OK is handed back to the tab by hand with the same request
            // intent. This is what makes the tab load the history again and show the new allergy.
            shadowOf(main).receiveResult(request, Activity.RESULT_OK, null)
            d.await("the history reloaded") { d.texts(main).contains("Peanuts") }
            assertTrue("the tab reloads the history", d.texts(main).contains("Peanuts"))
        }
    }

    @Test
    fun saving_with_no_reference_list_keeps_the_patients_allergies() {
        AppDriver().use { d ->
            val account = d.backend.state.accounts[State.PATIENT_EMAIL]!!
            // The allergies reference list comes back empty, so the editor has nothing to show.
            d.backend.state.allergies.clear()
            val main = openTab(d)
            d.await("the history's allergy") { d.texts(main).contains("Penicillin") }
            // The editor opens and is idled with an empty reference list, so there is nothing to
            // check before save.
            val (edit, _) = openEditor(d, main, "ALLERGIES")
            d.idle()
            edit.findViewById<View>(R.id.medical_history_edit_save).performClick()
            // Saving with no list is refused with the not-saved toast and sends no PUT, so the
            // stored allergies still hold only the patient's one.
            d.await("the refusal") { ShadowToast.getTextOfLatestToast() == edit.getString(R.string.medical_history_not_saved) }
            assertFalse("nothing is sent", d.backend.requests().contains("PUT /api/patient/medicalHistory/allergies/"))
            @Suppress("UNCHECKED_CAST")
            val allergies = d.backend.state.medicalHistories[account.id]!!["allergies"] as List<Map<String, Any>>
            assertEquals(listOf("Penicillin"), allergies.map { it["name"] })
        }
    }

    @Test
    fun social_history_answer_is_picked_from_the_options_and_saved_and_the_guidelines_open() {
        AppDriver().use { d ->
            val account = d.backend.state.accounts[State.PATIENT_EMAIL]!!
            val main = openTab(d)
            val sections = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.medical_history_recycler_view)
            // A RecyclerView binds only the rows near the visible range. Scrolling to the
            // second-last section binds social history, so its heading exists to be clicked.
            sections.scrollToPosition(sections.adapter!!.itemCount - 2)
            d.idle()
            // The stored social history is replaced after the tab has loaded, so the answers the
            // screen shows must come from its own fetch rather than from the tab.
            d.backend.state.medicalHistory(account.id)["socialHistory"] = mutableMapOf<String, Any?>("smoking" to "Ex-smoker", "drinking" to "Up to 14 units a week")
            view(main.window.decorView, main.getString(R.string.med_history_social_history)).performClick()
            val request = shadowOf(main).nextStartedActivityForResult.intent
            val social = d.start(request) as SocialHistoryActivity
            // The options and then the history come in the background; the saved answers are shown.
            d.await("the saved answers shown") { social.findViewById<TextView>(R.id.select_alcohol_intake_button).text.toString() == "Alcohol: Up to 14 units a week" }
            assertEquals("Smoking: Ex-smoker", social.findViewById<TextView>(R.id.select_amount_smoked_button).text.toString())
            assertEquals(account.id, request.getStringExtra("patientId"))
            // The guidelines open in a fragment. Back pops it, leaving the fragment back stack
            // empty while the activity stays open.
            social.findViewById<View>(R.id.guidelines_text_view).performClick()
            d.idle()
            assertTrue(d.texts(social).contains(social.getString(R.string.alcohol_guidelines)))
            social.onBackPressedDispatcher.onBackPressed()
            d.idle()
            assertEquals("back closes the guidelines", 0, social.supportFragmentManager.backStackEntryCount)

            social.findViewById<View>(R.id.select_amount_smoked_button).performClick()
            val pick = shadowOf(social).nextStartedActivityForResult.intent
            val select = d.start(pick) as SelectSocialHistoryItemsActivity
            // The option list is found as the first child of the content view, not by an id.
            val options = select.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
            d.await("the smoking options") { options.count > 0 }
            // The options come in their stored order. Clicking position 2 picks the third option,
            // and the select screen finishes with it as its result.
            assertEquals(listOf("Never smoked", "Ex-smoker", "Up to 10 a day"), (0 until options.count).map { options.getItemAtPosition(it) })
            options.performItemClick(null, 2, 2)
            assertTrue(select.isFinishing)
            // The pick is passed back by hand, as the tab's results are, and the smoking button's
            // label updates at once.
            shadowOf(social).receiveResult(pick, shadowOf(select).resultCode, shadowOf(select).resultIntent)
            assertEquals("Smoking: Up to 10 a day", social.findViewById<TextView>(R.id.select_amount_smoked_button).text.toString())
            val save = social.findViewById<View>(R.id.save_btn)
            // After the answer changes, save must be visible.
            assertEquals(View.VISIBLE, save.visibility)
            d.screenshot(social, File("target/screenshots/social-history.png"))
            save.performClick()
            d.await("the social history closing once saved") { social.isFinishing }
            assertTrue(d.backend.requests().contains("PUT /api/patient/medicalHistory/socialHistory/"))
            @Suppress("UNCHECKED_CAST")
            val saved = d.backend.state.medicalHistories[account.id]!!["socialHistory"] as Map<String, Any?>
            // The stored smoking answer is the option itself, and the alcohol answer that was
            // never touched is sent unchanged.
            assertEquals("the option id is sent", "Up to 10 a day", saved["smoking"])
            assertEquals("the saved alcohol answer is kept", "Up to 14 units a week", saved["drinking"])
            assertTrue(social.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(social).resultCode)
        }
    }

    /**
     * Returns the first EditText found depth-first under root. The return inside runCatching
     * leaves the function with the match. A child without one throws, runCatching swallows it, and
     * the loop tries the next child.
     */
    private fun editText(root: View): android.widget.EditText {
        if (root is android.widget.EditText) return root
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) {
            runCatching { return editText(root.getChildAt(i)) }
        }
        throw AssertionError("no field")
    }

    @Test
    fun body_measurements_are_prefilled_and_a_new_weight_is_saved() {
        AppDriver().use { d ->
            val account = d.backend.state.accounts[State.PATIENT_EMAIL]!!
            val main = openTab(d)
            val sections = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.medical_history_recycler_view)
            // The last section is body measurements, so scrolling to the last position binds it.
            sections.scrollToPosition(sections.adapter!!.itemCount - 1)
            d.await("the body measurements") { d.texts(main).any { it.startsWith(main.getString(R.string.med_history_height)) } }
            val shown = d.texts(main).first { it.startsWith(main.getString(R.string.med_history_height)) }
            // The line that starts with the height label holds both the stored height, 180.0, and
            // the stored weight, 80.0.
            assertTrue(shown, shown.contains("180.0") && shown.contains("80.0"))
            view(main.window.decorView, shown).performClick()
            val request = shadowOf(main).nextStartedActivityForResult.intent
            val body = d.start(request) as BodyMeasurementsActivity
            // The weight field sits inside the weight_metric view, so its EditText is searched for
            // under that view.
            d.await("the weight prefilled") { editText(body.findViewById(R.id.weight_metric)).text.toString() == "80.0" }
            val weight = editText(body.findViewById(R.id.weight_metric))
            assertEquals("80.0", weight.text.toString())
            val save = body.findViewById<View>(R.id.save_btn)
            // Save stays INVISIBLE while nothing differs from the prefilled values. Setting the
            // weight to 85 makes it VISIBLE at once.
            assertEquals("nothing changed yet", View.INVISIBLE, save.visibility)
            weight.setText("85")
            assertEquals(View.VISIBLE, save.visibility)
            d.screenshot(body, File("target/screenshots/body-measurements.png"))
            save.performClick()
            d.await("the measurements closing once saved") { body.isFinishing }
            assertTrue(d.backend.requests().contains("PUT /api/patient/medicalHistory/bodyMeasurements/"))
            @Suppress("UNCHECKED_CAST")
            val saved = d.backend.state.medicalHistories[account.id]!!["bodyMeasurements"] as Map<String, Map<String, Any?>>
            // The stored weight is read as a Number, so an integer or a double both compare,
            // within 0.01. Its measurement system must be Metric.
            assertEquals(85.0, (saved["weight"]!!["value"] as Number).toDouble(), 0.01)
            assertEquals("Metric", saved["weight"]!!["measurementSystem"])
            assertTrue(body.isFinishing)
        }
    }

    @Test
    fun the_bmi_of_the_body_measurements_opens_the_bmi_guide() {
        AppDriver().use { d ->
            val main = openTab(d)
            val sections = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.medical_history_recycler_view)
            sections.scrollToPosition(sections.adapter!!.itemCount - 1)
            d.idle()
            val bmi = d.texts(main).first { it.startsWith(main.getString(R.string.med_history_bmi)) }
            // BMI is weight divided by height in metres squared: 80 / 1.8² = 80 / 3.24 ≈ 24.69,
            // which is expected as 24.7 in the text.
            assertTrue("180 cm and 80 kg: $bmi", bmi.contains("24.7"))
            d.screenshot(main, File("target/screenshots/medical-history-bmi.png"))
            // The BMI text itself is not clickable. The loop climbs to the nearest parent with a
            // click listener, and that parent starts BmiGuideActivity.
            var tag = view(main.window.decorView, bmi)
            while (!tag.hasOnClickListeners()) tag = tag.parent as View
            tag.performClick()
            assertEquals(BmiGuideActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun published_results_open_from_the_tab_and_their_hl7_values_show() {
        AppDriver().use { d ->
            val account = d.backend.state.accounts[State.PATIENT_EMAIL]!!
            // hl7 is the parsed payload of a Data document: notes, a collection time, and one item
            // with its value, units and range.
            val hl7 = mapOf("notes" to listOf("Sample in good order"), "collectedOn" to "2026-11-02T08:30:00Z", "hasPendingRevision" to false,
                "items" to listOf(mapOf("name" to "Haemoglobin", "value" to "140", "units" to "g/L", "upperRange" to "170",
                    "lowerRange" to "130", "isOutsideRange" to false, "notes" to listOf<String>())))
            // Ferritin, ordered with it, comes first; each result has its own PDF.
            val ferritin = mapOf("id" to "r2", "parentResultId" to null, "patientId" to account.id, "testName" to "Ferritin",
                "orderedAt" to "2026-11-01T09:00:00Z", "testTypeName" to "Haematology", "documents" to listOf(mapOf("type" to "File",
                    "documentId" to "f2", "url" to "/api/patient/results/r2/documents/f2", "resultReceivedOn" to "2026-11-03T10:00:00Z")))
            // This seeding replaces any stored results for the patient. Both results share an
            // order time and a test type. Ferritin comes first and has only a File document. Full
            // blood count has a Data document carrying the hl7 values, plus its own File document.
            d.backend.state.diagnosticResults[account.id] = mutableListOf(ferritin, mapOf("id" to "r1", "parentResultId" to null,
                "patientId" to account.id, "testName" to "Full blood count", "orderedAt" to "2026-11-01T09:00:00Z",
                "testTypeName" to "Haematology", "documents" to listOf(mapOf("type" to "Data", "documentId" to "d1",
                    "url" to "https://results-webapi.example/api/patient/results/r1/documents/d1",
                    "resultReceivedOn" to "2026-11-03T10:00:00Z", "data" to hl7), mapOf("type" to "File", "documentId" to "d2",
                    "url" to "/api/patient/results/r1/documents/d2", "resultReceivedOn" to "2026-11-03T10:00:00Z"))))
            val main = openTab(d)
            d.await("the results") { d.texts(main).any { it.endsWith("Full blood count") } }
            // The result group is found by text ending with the test's name, and its exact text is
            // then used to click it.
            val group = d.texts(main).first { it.endsWith("Full blood count") }
            view(main.window.decorView, group).performClick()
            val tests = d.follow(main)
            assertEquals(com.syrolio.activities.medhistory.diagnostictest.DiagnosticTestsActivity::class.java, tests.javaClass)
            d.await("the tests") { d.texts(tests).contains("Haematology") }
            assertTrue(d.texts(tests).toString(), d.texts(tests).contains("Haematology"))
            val pdfButton = tests.getString(R.string.med_history_diagnostic_tests_view_results_pdf)
            // under finds the PDF button that follows each test's name in the tree, so each click
            // belongs to its own result and fetches that result's File document.
            under(tests.window.decorView, "Ferritin", pdfButton).performClick()
            d.await("Ferritin's PDF") { d.backend.requests().contains("GET /api/patient/results/r2/documents/f2") }
            under(tests.window.decorView, "Full blood count", pdfButton).performClick()
            d.await("Full blood count's PDF") { d.backend.requests().contains("GET /api/patient/results/r1/documents/d2") }
            // nextStartedActivity returns the earliest intent still queued. That intent must be an
            // ACTION_VIEW typed application/pdf.
            val pdf = shadowOf(tests).nextStartedActivity
            assertEquals(android.content.Intent.ACTION_VIEW, pdf.action)
            assertEquals("application/pdf", pdf.type)
            // View results fetches the Data document, which the backend records by path even
            // though it is seeded with a full URL, and the screen then shows the parsed values.
            view(tests.window.decorView, tests.getString(R.string.med_history_diagnostic_tests_view_results)).performClick()
            d.await("the result's values") { d.texts(tests).let { t -> t.contains("Full blood count") && t.any { it.contains("Sample in good order") } } }
            assertTrue(d.backend.requests().contains("GET /api/patient/results/r1/documents/d1"))
            val texts = d.texts(tests)
            assertTrue(texts.toString(), texts.contains("Full blood count") && texts.any { it.contains("Sample in good order") })
            // lowerRange and upperRange are shown low first, joined by a spaced hyphen, giving 130
            // - 170.
            assertTrue("the range reads low to high", texts.contains("130 - 170"))
            d.screenshot(tests, File("target/screenshots/diagnostic-results.png"))
        }
    }

    @Test
    fun a_dependant_is_chosen_without_results_and_a_refused_update_keeps_the_editor_open() {
        AppDriver().use { d ->
            val account = d.backend.state.accounts[State.PATIENT_EMAIL]!!
            // The first family member is the dependant chosen below, and its contactId is the
            // patient id used for its history.
            val child = account.familyMembers[0]
            val main = openTab(d)
            view(main.window.decorView, "Alex Morgan").performClick()
            val pick = shadowOf(main).nextStartedActivityForResult.intent
            val select = d.start(pick) as SelectFamilyMemberActivity
            d.await("the family to choose from") { d.texts(select).containsAll(listOf("Alex Morgan", "Riley Morgan")) }
            // Filtering by the shared surname keeps only the two member rows, in list order.
            assertEquals(listOf("Alex Morgan", "Riley Morgan"), d.texts(select).filter { it.endsWith("Morgan") })
            val members = select.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
            members.performItemClick(null, 1, 1)
            assertTrue(select.isFinishing)
            // Counted before the result is handed back, so the later count shows that switching to
            // the dependant makes no new results request.
            val resultsBefore = d.backend.requests().count { it == "GET /api/patient/results" }
            shadowOf(main).receiveResult(pick, shadowOf(select).resultCode, shadowOf(select).resultIntent)
            // The wait needs three things: the dependant's history request, the dependant's name
            // on the tab, and the user's allergy gone from it.
            d.await("the child's history") { d.backend.requests().contains("GET /api/patient/medicalHistory/${child["contactId"]}")
                && d.texts(main).contains("Riley Morgan") && !d.texts(main).contains("Penicillin") }
            assertTrue(d.backend.requests().contains("GET /api/patient/medicalHistory/${child["contactId"]}"))
            assertEquals("only the user gets diagnostic results", resultsBefore, d.backend.requests().count { it == "GET /api/patient/results" })
            val texts = d.texts(main)
            assertTrue(texts.contains("Riley Morgan"))
            assertFalse("the child has no allergies", texts.contains("Penicillin"))

            // The editor receives the dependant's contactId as its patientId.
            val (edit, request) = openEditor(d, main, "CURRENT CONDITIONS")
            assertEquals(child["contactId"], request.getStringExtra("patientId"))
            val list = edit.findViewById<ListView>(R.id.medical_history_edit_list)
            d.await("the conditions") { list.count > 0 }
            assertFalse(list.isItemChecked(0))
            // Checking the first condition gives the editor a change to save.
            list.performItemClick(null, 0, 0)
            // The account's family members are cleared after the editor has opened, so the update
            // for the dependant is refused. The PUT is still recorded, but the editor shows the
            // not-saved toast and stays open.
            account.familyMembers.clear()
            edit.findViewById<View>(R.id.medical_history_edit_save).performClick()
            d.await("the refusal") { ShadowToast.getTextOfLatestToast() == edit.getString(R.string.medical_history_not_saved) }
            assertTrue(d.backend.requests().contains("PUT /api/patient/medicalHistory/currentMedicalConditions/"))
            assertFalse("a refused update keeps the editor open", edit.isFinishing)
            assertEquals(edit.getString(R.string.medical_history_not_saved), ShadowToast.getTextOfLatestToast())
        }
    }
}
