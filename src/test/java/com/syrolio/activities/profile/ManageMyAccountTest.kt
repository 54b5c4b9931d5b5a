/*
 * Exercises the Manage my account screen against the stubbed backend. It covers listing the plan
 * and family, adding and updating a child, entering a private GP by hand, verifying guardianship
 * with an uploaded document, and removing or adding a guardian. `openManageMyAccount` starts from
 * a signed-in Main and opens the screen through `NavigationManager`. Tests then seed or read the
 * backend account's `familyMembers` maps and the recorded request lines. Screens started for a
 * result are run through `result`, which launches them, waits for them to finish and hands their
 * result back; calls nest when one such screen opens another. `views` and `withText` find visible
 * text anywhere in a window's view tree.
 */
package com.syrolio.activities.profile

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syrolio.R
import com.syrolio.customcontrols.DcaGreyDatePicker
import com.syrolio.customcontrols.DcaGreyEditText
import com.syrolio.views.DcaGreyPicker
import com.syrolio.managers.NavigationManager
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver
import com.syrolio.views.DcaToggleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.Calendar

/**
 * Uses Robolectric's native graphics mode, so views are really drawn when the tests save
 * screenshots.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ManageMyAccountTest {

    /** Signed in to Main, then Manage my account as the patient-selection row and the ManageMyAccount link open it. */
    private fun openManageMyAccount(d: AppDriver): Activity {
        // Starts from an already signed-in state instead of going through the login screens.
        d.signedIn()
        val main = d.follow(d.launch())
        // Opens the screen as Main's own navigation does; `follow` then launches the activity that
        // Main started.
        NavigationManager.openManageMyAccountActivity(main, null)
        val account = d.follow(main)
        // The email and the seeded family member's name arrive from the backend after the screen
        // opens.
        d.await("the account and the family") { d.texts(account).containsAll(listOf(State.PATIENT_EMAIL, "Riley Morgan")) }
        return account
    }

    /** Runs the screen that [from] started for a result and hands its result back. */
    private fun AppDriver.result(from: Activity, screen: (Activity) -> Unit) {
        // Takes the oldest pending for-result start, so when several are queued the caller must
        // first drop the ones it does not want.
        val request = shadowOf(from).nextStartedActivityForResult
        val opened = start(request.intent)
        screen(opened)
        // Waits for the screen to close itself; the assertion that follows reports plainly if it
        // never does.
        await("${opened.javaClass.simpleName} closing") { opened.isFinishing }
        assertTrue(opened.isFinishing)
        // Delivers the closed screen's result code and data to `from`, as the system would.
        shadowOf(from).receiveResult(request.intent, shadowOf(opened).resultCode, shadowOf(opened).resultIntent)
        // Lets the caller act on the result, such as reloading its lists, before the test goes on.
        idle(40)
    }

    /**
     * Walks the tree level by level: each step yields the children of every view in the previous
     * level. `ifEmpty { null }` ends the walk at the first level with no children. For example, a
     * root holding two groups with one child each gives `[root]`, then the two groups, then the
     * two children, then stops. `flatten` lists them in that order.
     */
    private fun views(root: View): Sequence<View> = generateSequence(listOf(root)) { level ->
        level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }
            .ifEmpty { null }
    }.flatten()

    /** The title, gender and relationship pickers of a family member's form, once their choices have come. */
    private fun AppDriver.awaitChoices(form: Activity) = await("the form's choices") {
        // Each picker holds a `values_list_view`; an adapter with entries means its choices have
        // loaded, and a null adapter counts as zero.
        listOf(R.id.title_picker, R.id.gender_picker, R.id.relationship_picker)
            .all { (form.findViewById<View>(it).findViewById<android.widget.ListView>(R.id.values_list_view).adapter?.count ?: 0) > 0 }
    }

    /**
     * `first` throws if no shown `TextView` has exactly this text; the `isShown` check skips
     * hidden views that carry the same text.
     */
    private fun withText(activity: Activity, text: String): View =
        views(activity.window.decorView).first { it is TextView && it.text.toString() == text && it.isShown }

    @Test
    fun manage_my_account_shows_plan_and_family_and_a_child_added_there_is_sent_and_listed() {
        AppDriver().use { d ->
            val account = openManageMyAccount(d)
            // The running class is the generated `_` subclass of the screen.
            assertEquals("com.syrolio.activities.profile.ManageMyAccountActivity_", account.javaClass.name)
            d.screenshot(account, File("target/screens/manage_my_account.png"))
            val texts = d.texts(account)
            assertTrue(texts.contains(State.PATIENT_EMAIL))
            assertTrue(texts.contains("Riley Morgan"))

            // The add-child row opens the family-member form for a result, which `result` then
            // runs.
            withText(account, account.getString(R.string.activity_add_family_member_child_accounts)).performClick()
            d.result(account) { add ->
                d.awaitChoices(add)
                d.screenshot(add, File("target/screens/add_family_member.png"))
                // Index 0 picks the first loaded choice of each picker.
                add.findViewById<DcaGreyPicker>(R.id.title_picker).setPreselectedValue(0)
                add.findViewById<DcaGreyEditText>(R.id.firstname_edit_text).setPreselectedValue("Sky")
                add.findViewById<DcaGreyEditText>(R.id.surname_edit_text).setPreselectedValue("Morgan")
                add.findViewById<DcaGreyPicker>(R.id.gender_picker).setPreselectedValue(0)
                // Calendar months count from zero, so month 3 is the fourth month.
                add.findViewById<DcaGreyDatePicker>(R.id.birthdate_picker)
                    .setPreselectedValue(Calendar.getInstance().apply { set(2018, 3, 2) }.time)
                add.findViewById<DcaToggleView>(R.id.does_not_have_gp_toggle_view).performClick()
                // Without a relationship the form is refused and nothing is sent.
                add.findViewById<View>(R.id.done_button).performClick()
                d.idle()
                // `requests()` lists the calls the backend received as "METHOD path" lines, so no
                // add request was sent.
                assertTrue(d.backend.requests().none { it.contains("addUnder18Dependant") })
                add.findViewById<DcaGreyPicker>(R.id.relationship_picker).setPreselectedValue(0)
                Thread.sleep(1100) // the done button takes one tap a second
                add.findViewById<View>(R.id.done_button).performClick()
            }
            d.await("the child listed") { d.texts(account).contains("Sky Morgan") }
            // Only the second, complete form produced the add request.
            assertTrue(d.backend.requests().any { it.contains("POST /api/patient/family/addUnder18Dependant") })
            val added = d.backend.state.account(State.PATIENT_EMAIL).familyMembers.map { it["fullName"] }
            // The seeded member stays first and the new child is appended after it.
            assertEquals(listOf("Riley Morgan", "Sky Morgan"), added)
            assertTrue(d.texts(account).contains("Sky Morgan"))
        }
    }

    @Test
    fun a_childs_details_are_updated_from_manage_my_account_and_an_empty_name_is_refused_first() {
        AppDriver().use { d ->
            val account = openManageMyAccount(d)
            // The update row opens the child's edit screen for a result.
            withText(account, account.getString(R.string.manage_my_account_update_child)).performClick()
            d.result(account) { update ->
                assertEquals("com.syrolio.activities.signup.UpdateUnder18MemberActivity_", update.javaClass.name)
                d.screenshot(update, File("target/screens/update_child.png"))
                val first = update.findViewById<DcaGreyEditText>(R.id.firstname_edit_text)
                val surname = update.findViewById<DcaGreyEditText>(R.id.surname_edit_text)
                // The form is filled from the backend after it opens, so the test waits before
                // reading the fields.
                d.await("the child's details") { first.selectedValue == "Riley" }
                assertEquals("Riley", first.selectedValue)
                assertEquals("Morgan", surname.selectedValue)
                // An empty surname must be refused without sending an update.
                surname.setPreselectedValue("")
                update.findViewById<View>(R.id.done_button).performClick()
                d.idle()
                assertTrue(d.backend.requests().none { it.contains("updateUnder18Dependant") })
                surname.setPreselectedValue("Morgan-Lee")
                Thread.sleep(1100) // the done button takes one tap a second
                update.findViewById<View>(R.id.done_button).performClick()
            }
            d.await("the new name listed") { d.texts(account).contains("Riley Morgan-Lee") }
            // The update is sent as a PUT, matched here as the exact request line.
            assertTrue(d.backend.requests().contains("PUT /api/patient/family/updateUnder18Dependant"))
            // The seeded child at index 0 is updated in place rather than added again.
            assertEquals("Riley Morgan-Lee", d.backend.state.account(State.PATIENT_EMAIL).familyMembers[0]["fullName"])
            assertTrue(d.texts(account).contains("Riley Morgan-Lee"))
        }
    }

    @Test
    fun a_child_added_with_a_private_gp_entered_by_hand_is_sent_with_that_practice_which_needs_a_name() {
        AppDriver().use { d ->
            val account = openManageMyAccount(d)
            withText(account, account.getString(R.string.activity_add_family_member_child_accounts)).performClick()
            d.result(account) { add ->
                d.awaitChoices(add)
                add.findViewById<DcaGreyPicker>(R.id.title_picker).setPreselectedValue(0)
                add.findViewById<DcaGreyEditText>(R.id.firstname_edit_text).setPreselectedValue("Sky")
                add.findViewById<DcaGreyEditText>(R.id.surname_edit_text).setPreselectedValue("Morgan")
                add.findViewById<DcaGreyPicker>(R.id.gender_picker).setPreselectedValue(0)
                add.findViewById<DcaGreyDatePicker>(R.id.birthdate_picker)
                    .setPreselectedValue(Calendar.getInstance().apply { set(2018, 3, 2) }.time)
                add.findViewById<DcaGreyPicker>(R.id.relationship_picker).setPreselectedValue(0)
                // Choosing to enter GP details is what enables the GP details button tapped next.
                add.findViewById<DcaToggleView>(R.id.enter_gp_details_toggle_view).performClick()
                add.findViewById<View>(R.id.gp_details_button).performClick()
                d.result(add) { gp ->
                    assertEquals("com.syrolio.activities.profile.ProfileGPDetailsEditPrivateGPActivity_", gp.javaClass.name)
                    gp.findViewById<View>(R.id.save_btn).performClick()
                    // Saving before a practice is chosen keeps the private-GP screen open.
                    assertTrue("a practice is entered first", !gp.isFinishing)
                    gp.findViewById<View>(R.id.gp_button).performClick()
                    // Manual entry is started for a result by the private-GP screen, so `result`
                    // is nested one level deeper.
                    d.result(gp) { manual ->
                        d.screenshot(manual, File("target/screens/enter_private_gp_practice.png"))
                        manual.findViewById<View>(R.id.save_btn).performClick()
                        // Saving without a practice name keeps the manual-entry screen open.
                        assertTrue("the practice's name is required", !manual.isFinishing)
                        manual.findViewById<DcaGreyEditText>(R.id.practice_name_edit_text).setPreselectedValue("Park Lane Clinic")
                        manual.findViewById<DcaGreyEditText>(R.id.postcode_edit_text).setPreselectedValue("W1K 1AA")
                        manual.findViewById<View>(R.id.save_btn).performClick()
                    }
                    d.screenshot(gp, File("target/screens/edit_private_gp.png"))
                    // The practice comes back to the private-GP screen as its name and postcode
                    // joined by a comma and a space.
                    assertTrue(d.texts(gp).contains("Park Lane Clinic, W1K 1AA"))
                    gp.findViewById<View>(R.id.save_btn).performClick()
                }
                assertTrue(d.texts(add).contains("Park Lane Clinic, W1K 1AA"))
                add.findViewById<View>(R.id.done_button).performClick()
            }
            // `last()` is the child just appended by the add request.
            val child = d.backend.state.account(State.PATIENT_EMAIL).familyMembers.last()
            assertEquals("Sky Morgan", child["fullName"])
            assertEquals("Park Lane Clinic, W1K 1AA", child["gpPractice"])
        }
    }

    @Test
    fun tapping_an_unverified_child_opens_verify_guardianship_and_the_chosen_document_is_uploaded() {
        AppDriver().use { d ->
            val child = d.backend.state.account(State.PATIENT_EMAIL).familyMembers[0]
            // Marked unverified before the screen opens, so tapping the child leads to verify
            // guardianship instead of another screen.
            child["verificationStatus"] = "Unverified"
            val account = openManageMyAccount(d)
            (withText(account, "Riley Morgan").parent as View).performClick()
            // Starts recorded before (Main's of this screen) are passed over: verify guardianship's is awaited.
            d.await("verify guardianship started after the status check") {
                // Drops queued for-result starts for any other class. The loop stops when the
                // queue is empty or the verify screen is at its head, and the wait ends only once
                // it is at the head for `result` to take.
                while (shadowOf(account).peekNextStartedActivityForResult()?.intent?.component?.className.let { it != null && it != VerifyGuardianshipActivityName }) {
                    shadowOf(account).nextStartedActivityForResult
                }
                shadowOf(account).peekNextStartedActivityForResult() != null }
            // The verification status is fetched before the verify screen opens.
            assertTrue(d.backend.requests().contains("GET /api/patient/verification/status"))
            d.result(account) { verify ->
                assertEquals(VerifyGuardianshipActivityName, verify.javaClass.name)
                d.screenshot(verify, File("target/screens/verify_guardianship.png"))
                withText(verify, verify.getString(R.string.verify_guardianship_why_asking)).performClick()
                // The explanation screen is started normally, not for a result, so it is taken
                // from the plain started list.
                val why = d.start(shadowOf(verify).nextStartedActivity)
                d.screenshot(why, File("target/screens/verify_guardianship_why_asking.png"))
                assertTrue(d.texts(why).contains(why.getString(R.string.verification_link_para_1)))
                why.findViewById<View>(R.id.close_btn).performClick()
                assertTrue(why.isFinishing)
                withText(verify, verify.getString(R.string.verify_guardianship_upload)).performClick()
                // Robolectric only records the document chooser, so the test writes a 2048-byte
                // file and returns its file URI as a successful result; only the size is checked
                // later.
                val chooser = shadowOf(verify).nextStartedActivityForResult
                val document = File(verify.cacheDir, "birth-certificate.pdf").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
                shadowOf(verify).receiveResult(chooser.intent, Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(document)))
            }
            // Opening the screen loads the family once, so a second GET shows the reload that
            // follows the upload.
            d.await("the family reloaded") { d.backend.requests().count { it == "GET /api/patient/family" } == 2 }
            assertTrue(d.backend.requests().contains("POST /api/patient/guardianship/uploads"))
            // After the upload, the backend marks the child's verification as pending.
            assertEquals("Pending", child["verificationStatus"])
            // The stored document's size matches the 2048 bytes written above.
            assertEquals(2048, d.backend.state.account(State.PATIENT_EMAIL).verificationDocuments.single()["size"])
            assertEquals("the family is reloaded", 2, d.backend.requests().count { it == "GET /api/patient/family" })
        }
    }

    @Test
    fun a_guardian_of_a_child_is_listed_and_removed_after_confirming() {
        AppDriver().use { d ->
            val a = d.backend.state.account(State.PATIENT_EMAIL)
            // The id of the seeded child at index 0.
            val childId = a.familyMembers[0]["contactId"]
            // An adult dependant whose wards list holds the child's id, which makes it that
            // child's guardian; appended, it sits at index 1.
            a.familyMembers.add(mutableMapOf("contactId" to "adult-1", "contactStatus" to "Registered",
                "dateOfBirth" to "1990-01-01T00:00:00", "fullName" to "Jamie Morgan", "isUnder18" to false,
                "memberType" to "Dependant", "verificationStatus" to "Verified", "validationState" to "Validated",
                "wards" to mutableListOf(childId), "isWard" to false))
            val account = openManageMyAccount(d)
            d.screenshot(account, File("target/screens/manage_my_account_guardian.png"))
            val first = account.findViewById<View>(R.id.first_guardian_item)
            // The guardian row is filled and shown only after the family has loaded.
            d.await("the guardian listed") { first.visibility == View.VISIBLE && d.texts(first).contains("Jamie Morgan") }
            assertEquals(View.VISIBLE, first.visibility)
            // The row shows, in order, the guardian, the ward, then the edit and remove actions.
            assertEquals(listOf("Jamie Morgan", "Riley Morgan", account.getString(R.string.manage_my_account_guardian_edit),
                account.getString(R.string.manage_my_account_guardian_remove)), d.texts(first))

            first.findViewById<View>(R.id.delete_button).performClick()
            d.idle()
            // The confirmation is the most recently added dialog fragment; `!!` fails if it has no
            // dialog.
            val dialog = (account as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
                .filterIsInstance<androidx.fragment.app.DialogFragment>().last().dialog!!
            dialog.findViewById<View>(R.id.yes_button).performClick()
            // The row is set to GONE once the removal has been answered.
            d.await("the guardian removed from the list") { first.visibility == View.GONE }
            assertTrue(d.backend.requests().contains("DELETE /api/patient/guardianship"))
            // The backend clears the adult's wards instead of removing the adult.
            assertEquals(emptyList<Any>(), a.familyMembers[1]["wards"])
            assertEquals(View.GONE, first.visibility)
        }
    }

    @Test
    fun an_adult_on_the_plan_is_made_guardian_of_a_child_after_accepting_the_terms() {
        AppDriver().use { d ->
            val a = d.backend.state.account(State.PATIENT_EMAIL)
            val childId = a.familyMembers[0]["contactId"]
            // With no wards yet, this adult can be chosen as a new guardian.
            a.familyMembers.add(mutableMapOf("contactId" to "adult-1", "contactStatus" to "Registered",
                "dateOfBirth" to "1990-01-01T00:00:00", "fullName" to "Jamie Morgan", "isUnder18" to false,
                "memberType" to "Dependant", "verificationStatus" to "Verified", "validationState" to "Validated",
                "wards" to mutableListOf<Any>(), "isWard" to false))
            val account = openManageMyAccount(d)
            val section = account.findViewById<View>(R.id.family_members_guardianship_layout)
            // The guardianship section becomes visible only after the family has loaded.
            d.await("the guardianship section") { section.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, section.visibility)
            section.findViewById<View>(R.id.add_button).performClick()
            d.result(account) { add ->
                assertEquals("com.syrolio.features.multipleGuardianship.MultipleGuardianshipActivity", add.javaClass.name)
                add.findViewById<View>(R.id.select_guardian_ll).performClick()
                // The list of adults appears only after the selector is opened.
                d.await("the adults to choose from") { views(add.window.decorView).any { it is TextView && it.text.toString() == "Jamie Morgan" && it.isShown } }
                d.screenshot(add, File("target/screens/multiple_guardianship.png"))
                (withText(add, "Jamie Morgan").parent as View).performClick()
                d.idle()
                withText(add, "Riley Morgan").performClick()
                d.idle()
                add.findViewById<View>(R.id.add_button).performClick()
                d.idle()
                d.screenshot(add, File("target/screens/multiple_guardianship_terms.png"))
                val submit = add.findViewById<View>(R.id.submit_button)
                // Submit is shown but stays disabled until the terms toggle is on.
                assertTrue("the terms are accepted first", submit.isShown && !submit.isEnabled)
                add.findViewById<View>(R.id.terms_and_conditions_layout).findViewById<View>(R.id.choice_toggle_view).performClick()
                assertTrue(submit.isEnabled)
                submit.performClick()
            }
            // `getLatestDialog` can still be null early on; `== true` counts that as not done yet.
            d.await("the guardians added") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { it.isShowing && d.texts(it.window!!.decorView)
                .contains(account.getString(R.string.multiple_guardianship_guardians_successfully_added)) } == true }
            assertTrue(d.backend.requests().contains("PUT /api/patient/family/guardianship"))
            // The adult's wards now hold exactly the child's id.
            assertEquals(listOf(childId), a.familyMembers[1]["wards"])
            assertTrue(d.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView)
                .contains(account.getString(R.string.multiple_guardianship_guardians_successfully_added)))
        }
    }

    private companion object {
        /**
         * Compared by name as a string wherever the verify guardianship screen is expected.
         */
        const val VerifyGuardianshipActivityName = "com.syrolio.activities.authentication.VerifyGuardianshipActivity"
    }
}
