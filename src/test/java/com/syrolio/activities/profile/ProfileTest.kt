/*
 * Robolectric tests that drive the patient profile area through its real screens against a stub
 * backend: the profile details, the email, mobile, other-phone and address edits, the GP details
 * with emergency contacts and a change of practice, the contact-preferences leave dialog and the
 * NHS practice picker. Each test runs inside AppDriver.use, signs in, launches the app and follows
 * the started activities. It then acts on views and checks both the rendered texts and the
 * backend's request log and stored account. Edit screens opened for a result go through the result
 * helper, which hands their result back to the opener before the opener is checked again.
 */
package com.syrolio.activities.profile

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import com.google.android.material.navigation.NavigationView
import com.syrolio.R
import com.syrolio.customcontrols.DcaGreyEditText
import com.syrolio.extension.encodeWithSha256
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/**
 * Native graphics mode lets the screenshot calls render real pixels into PNGs under
 * target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest {

    /** Signed in, Main, drawer's nav_profile: the profile screen. */
    private fun openProfile(d: AppDriver): Activity {
        // Sign-in state comes first, so the launch below opens Main rather than a sign-in screen.
        d.signedIn()
        // As sign-in keeps it: the password's hash, which the edit screens confirm against.
        androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
            .getSharedPreferences("access_prefs", android.content.Context.MODE_PRIVATE).edit()
            .putString("password", "Passw0rd!".encodeWithSha256()).commit()
        // The launch starts an activity, and follow then returns the activity that one went on to
        // start, which is Main here.
        val main = d.follow(d.launch())
        // Selecting the drawer item by id runs the same handler as a tap, without opening the
        // drawer.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_profile, 0)
        // Following Main a second time returns the screen the drawer item started, which is the
        // profile screen.
        return d.follow(main)
    }

    /** Runs the screen that [from] started for a result and hands its result back. */
    private fun AppDriver.result(from: Activity, screen: (Activity) -> Unit) {
        // Robolectric records started activities without running them; this takes the recorded
        // request, so a screen that started nothing fails here on the null request.
        val request = shadowOf(from).nextStartedActivityForResult
        val opened = start(request.intent)
        screen(opened)
        // Saving finishes the edit screen asynchronously after the backend call, so the check
        // waits for isFinishing rather than reading it at once.
        await("${opened.javaClass.simpleName} closing") { opened.isFinishing }
        assertTrue(opened.isFinishing)
        // Robolectric never calls onActivityResult by itself; receiveResult delivers the edit
        // screen's result code and intent to the opener, which then refreshes from it.
        shadowOf(from).receiveResult(request.intent, shadowOf(opened).resultCode, shadowOf(opened).resultIntent)
        // Idling runs the work the opener queued on receiving the result, such as reloading the
        // profile.
        idle()
    }

    @Test
    fun profile_shows_the_users_details_and_edit_email_sends_the_new_address_after_the_password() {
        AppDriver().use { d ->
            val profile = openProfile(d)
            // The name ends in an underscore, which is the generated subclass of
            // ProfileInfoActivity that actually runs.
            assertEquals("com.syrolio.activities.profile.ProfileInfoActivity_", profile.javaClass.name)
            // Both the email and the address must appear, because the details are loaded from the
            // backend after the screen opens.
            d.await("the profile's details") { d.texts(profile).let { t -> t.contains(State.PATIENT_EMAIL) && t.any { it.contains("1 High Street") } } }
            d.screenshot(profile, File("target/screens/profile.png"))
            val texts = d.texts(profile)
            println("PROFILE TEXTS: $texts")
            assertTrue(texts.contains(State.PATIENT_EMAIL))
            assertTrue(texts.any { it.contains("7700900123") })
            assertTrue(texts.any { it.contains("1 High Street") })

            // The edit button starts the email screen for a result, which the next step picks up.
            profile.findViewById<View>(R.id.email_edit_btn).performClick()
            d.result(profile) { edit ->
                d.screenshot(edit, File("target/screens/edit_email.png"))
                // Both fields get the same value, so the edit screen's own match check between
                // them passes.
                edit.findViewById<DcaGreyEditText>(R.id.email_edit_text).setPreselectedValue("new@telehealth.example")
                edit.findViewById<DcaGreyEditText>(R.id.confirm_email_edit_text).setPreselectedValue("new@telehealth.example")
                d.idle()
                edit.findViewById<View>(R.id.save_btn).performClick()
                // Saving first asks for the password in an AlertDialog; nothing is sent to the
                // backend until that is confirmed.
                d.await("the password asked for") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
                val dialog = ShadowAlertDialog.getLatestAlertDialog()
                // A depth-first search through the dialog's views returns the first EditText it
                // meets, the password field, since the dialog is built without an id the test
                // could use.
                fun find(v: View): EditText? = v as? EditText
                    ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
                val field = find(dialog.window!!.decorView)!!
                field.setText("wrong")
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
                // A wrong password keeps the dialog open, so the user can retry without losing the
                // new address.
                assertTrue(dialog.isShowing)
                // The comparison is against the SHA-256 hash stored in openProfile, and the wrong
                // password fails it with this error on the field.
                assertEquals(edit.getString(R.string.invalid_password_error_message), field.error.toString())
                // The right password matches the stored hash, so this click sends the change and
                // closes the edit screen.
                field.setText("Passw0rd!")
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            }
            d.await("the new address shown") { d.texts(profile).contains("new@telehealth.example") }
            // The request log holds entries in the form "METHOD path", so the check matches the
            // exact update call.
            assertTrue(d.backend.requests().contains("PUT /api/patient/profile/email"))
            // The account is looked up under the new address, because the assertion expects the
            // stub to hold the account under it after the change.
            assertEquals("new@telehealth.example", d.backend.state.accounts["new@telehealth.example"]!!.profile["email"])
            assertTrue(d.texts(profile).contains("new@telehealth.example"))
        }
    }

    @Test
    fun other_phone_and_address_edits_are_sent_and_shown_and_an_empty_postcode_is_refused_first() {
        AppDriver().use { d ->
            val profile = openProfile(d)
            // The other phone starts out absent, so its add button opens the phone edit screen.
            profile.findViewById<View>(R.id.add_other_phone_btn).performClick()
            d.result(profile) { edit ->
                d.screenshot(edit, File("target/screens/edit_other_phone.png"))
                val picker = edit.findViewById<com.syrolio.customcontrols.DcaGreyPhonePicker>(R.id.other_phone_picker)
                // The picker's country prefixes load asynchronously; until "GB" is found, index 0
                // below may not be the intended prefix.
                d.await("the phone prefixes") { picker.getSelectedIndexForCountryCode("GB") >= 0 }
                // Index 0 is the prefix list position, and the second value is the national number
                // without the prefix.
                picker.setPreselectedValue(0, "2079460000")
                d.idle()
                edit.findViewById<View>(R.id.save_btn).performClick()
            }
            d.await("the other phone shown") { d.texts(profile).any { it.contains("2079460000") } }
            // The stub stores only the national number, without the prefix.
            assertEquals("2079460000", d.backend.state.accounts[State.PATIENT_EMAIL]!!.profile["otherPhone"])
            assertTrue(d.texts(profile).any { it.contains("2079460000") })

            profile.findViewById<View>(R.id.edit_address_btn).performClick()
            d.result(profile) { edit ->
                d.screenshot(edit, File("target/screens/edit_address.png"))
                val postcode = edit.findViewById<DcaGreyEditText>(R.id.postcode_edit_text)
                // The form opens filled with the stored address, so the postcode starts as the
                // stored one.
                assertEquals("SW1A 1AA", postcode.selectedValue)
                // Clearing the postcode makes the next save invalid, which is checked before any
                // valid save.
                postcode.setPreselectedValue("")
                edit.findViewById<View>(R.id.save_btn).performClick()
                d.idle()
                // The save is refused on the client, so the log shows no address update and the
                // screen stays open.
                assertTrue("nothing is sent without a postcode", d.backend.requests().none { it == "PUT /api/patient/profile/address" })
                assertTrue(!edit.isFinishing)
                edit.findViewById<DcaGreyEditText>(R.id.address_1_edit_text).setPreselectedValue("2 Mill Lane")
                postcode.setPreselectedValue("M1 1AE")
                edit.findViewById<DcaGreyEditText>(R.id.city_edit_text).setPreselectedValue("Manchester")
                edit.findViewById<View>(R.id.save_btn).performClick()
            }
            d.await("the new address shown") { d.texts(profile).any { it.contains("2 Mill Lane") && it.contains("Manchester") } }
            val stored = d.backend.state.accounts[State.PATIENT_EMAIL]!!.profile
            assertEquals("2 Mill Lane", stored["addressLine1"])
            assertEquals("M1 1AE", stored["postcode"])
            assertTrue(d.texts(profile).any { it.contains("2 Mill Lane") && it.contains("Manchester") })
        }
    }

    @Test
    fun gp_details_show_the_practice_and_emergency_contacts_and_a_new_contact_is_saved() {
        AppDriver().use { d ->
            d.signedIn()
            // Only Main is needed here; the GP details screen is started directly rather than
            // reached by navigating.
            d.follow(d.launch())
            // The screen that the GPNHSAndEmergencySettings link opens.
            val gp = d.start(android.content.Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(),
                ProfileGPDetailsActivity::class.java))
            // The practice and the first emergency contact both come from the backend, so they are
            // awaited together.
            d.await("the practice and the contacts") { d.texts(gp).contains("High Street Surgery") && d.texts(gp).any { it.startsWith("Jordan Morgan") } }
            d.screenshot(gp, File("target/screens/gp_details.png"))
            assertTrue(d.texts(gp).contains("High Street Surgery"))
            assertTrue(d.texts(gp).any { it.startsWith("Jordan Morgan") })

            // A breadth-first walk: each level is the children of the previous one, an empty level
            // ends the sequence, and the first Button whose text equals the given string resource
            // is returned; none at all throws NoSuchElementException.
            fun button(label: Int) = generateSequence(listOf<View>(gp.window.decorView)) { level ->
                level.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }
                    .ifEmpty { null }
            }.flatten().first { it is android.widget.Button && it.text.toString() == gp.getString(label) }
            // The add-contact button is found by its label, since the test does not look it up by
            // id.
            button(R.string.profile_gp_details_add_contact).performClick()
            // The contact screen is started for a result, so the GP screen receives its outcome as
            // the profile screen did.
            d.result(gp) { edit ->
                d.screenshot(edit, File("target/screens/edit_contact.png"))
                edit.findViewById<DcaGreyEditText>(R.id.contact_name_edit_text).setPreselectedValue("Sam Carter")
                d.await("the phone prefixes") {
                    edit.findViewById<com.syrolio.customcontrols.DcaGreyPhonePicker>(R.id.contact_phone_picker).getSelectedIndexForCountryCode("GB") >= 0 }
                edit.findViewById<com.syrolio.customcontrols.DcaGreyPhonePicker>(R.id.contact_phone_picker).setPreselectedValue(0, "7700900999")
                edit.findViewById<View>(R.id.save_btn).performClick()
            }
            // The stub keeps emergency contacts in order, so the new one follows the existing
            // contact.
            val contacts = d.backend.state.account(State.PATIENT_EMAIL).emergencyContacts
            // Exactly two contacts show that the save adds the new one and leaves the old one in
            // place.
            assertEquals(listOf("Jordan Morgan", "Sam Carter"), contacts.map { it["name"] })
        }
    }

    @Test
    fun changing_the_gp_practice_sends_the_practice_entered_by_hand_and_nothing_is_sent_before_one_is_entered() {
        AppDriver().use { d ->
            d.signedIn()
            d.follow(d.launch())
            val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
            val gp = d.start(android.content.Intent(context, ProfileGPDetailsActivity::class.java))
            // The change-of-practice button appears only once the details have loaded, so its
            // label is awaited first.
            d.await("the change of practice offered") { d.texts(gp).contains(gp.getString(R.string.profile_gp_details_change_practice)) }
            (generateSequence(listOf<View>(gp.window.decorView)) { level ->
                level.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }
                    .ifEmpty { null }
            }.flatten().first { it is android.widget.Button && it.text.toString() == gp.getString(R.string.profile_gp_details_change_practice) })
                .performClick()
            d.result(gp) { edit ->
                d.await("the current practice") { d.texts(edit).contains("High Street Surgery") }
                assertTrue(d.texts(edit).contains("High Street Surgery"))
                // Saving with only the current practice must not submit anything, which the next
                // assertion checks.
                edit.findViewById<View>(R.id.save_btn).performClick()
                d.idle()
                assertTrue("nothing is sent before a practice is entered",
                    !edit.isFinishing && d.backend.requests().none { it.contains("profileCompletion/gpDetails") })
                // Entering a practice by hand opens a third screen for a result from the edit
                // screen itself, nested inside the outer result call.
                edit.findViewById<View>(R.id.add_gp_button).performClick()
                d.result(edit) { manual ->
                    manual.findViewById<DcaGreyEditText>(R.id.practice_name_edit_text).setPreselectedValue("Riverside Practice")
                    manual.findViewById<View>(R.id.save_btn).performClick()
                }
                d.screenshot(edit, File("target/screens/edit_gp_practice.png"))
                // With the practice returned from the manual screen, this save sends it and
                // finishes the edit screen.
                edit.findViewById<View>(R.id.save_btn).performClick()
            }
            assertTrue(d.backend.requests().contains("PUT /api/patient/profileCompletion/gpDetails"))
            assertEquals("Riverside Practice", d.backend.state.account(State.PATIENT_EMAIL).profile["gpPractice"])
            // A fresh GP details screen proves the practice is read back from the backend, not
            // kept by the earlier screen.
            val again = d.start(android.content.Intent(context, ProfileGPDetailsActivity::class.java))
            d.await("the new practice shown") { d.texts(again).contains("Riverside Practice") }
            assertTrue(d.texts(again).contains("Riverside Practice"))
        }
    }

    @Test
    fun the_gp_details_footer_opens_contact_preferences_whose_contact_page_opens_only_after_agreeing_to_leave() {
        AppDriver().use { d ->
            d.signedIn()
            d.follow(d.launch())
            val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
            val gp = d.start(android.content.Intent(context, ProfileGPDetailsActivity::class.java))
            d.await("the footer") { d.texts(gp).contains(gp.getString(R.string.profile_gp_details_footer)) }
            // The same breadth-first walk as in the button helper, but it matches any TextView by
            // its exact text, so it also finds buttons and plain links.
            fun labelled(root: View, text: String): View = generateSequence(listOf(root)) { level ->
                level.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }
                    .ifEmpty { null }
            }.flatten().first { it is android.widget.TextView && it.text.toString() == text }
            labelled(gp.window.decorView, gp.getString(R.string.profile_gp_details_footer)).performClick()
            // The footer opens contact preferences with a plain start, so nextStartedActivity is
            // used instead of the result helper.
            val preferences = d.start(shadowOf(gp).nextStartedActivity)
            assertEquals(ContactPreferencesActivity::class.java, preferences.javaClass)
            d.screenshot(preferences, File("target/screens/contact_preferences.png"))
            val contact = labelled(preferences.window.decorView, preferences.getString(R.string.contact_preferences_contact_us))
            contact.performClick()
            // Tapping the contact link shows a custom dialog, and getLatestDialog returns the most
            // recent dialog shown.
            val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
            assertTrue(d.texts(dialog.window!!.decorView).contains(preferences.getString(R.string.contact_preferences_dialog_message)))
            // The back button closes the dialog and the app stays where it is.
            dialog.findViewById<View>(R.id.back_button).performClick()
            // Staying must close the dialog and start no activity.
            assertTrue("staying opens nothing", !dialog.isShowing && shadowOf(preferences).nextStartedActivity == null)
            contact.performClick()
            // A second tap shows a new dialog, and its leave button is what starts the browser
            // intent.
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.leave_button).performClick()
            // The page is opened as an ACTION_VIEW intent for the web address, which no test
            // activity handles, so only the intent is checked.
            val page = shadowOf(preferences).nextStartedActivity
            assertEquals(android.content.Intent.ACTION_VIEW, page.action)
            assertEquals("https://telehealth.example/contact-us/", page.dataString)
        }
    }

    @Test
    fun edit_mobile_sends_a_one_time_code_and_a_wrong_code_is_refused_before_the_right_one_saves_the_number() {
        AppDriver().use { d ->
            val profile = openProfile(d)
            // The mobile number is changed in two steps: entering the number sends a code, and
            // then that code must be entered.
            profile.findViewById<View>(R.id.phone_edit_btn).performClick()
            d.result(profile) { edit ->
                d.await("the current number") { d.texts(edit).any { it.contains("7700900123") } }
                d.screenshot(edit, File("target/screens/edit_phone.png"))
                edit.findViewById<com.syrolio.customcontrols.DcaGreyPhonePicker>(R.id.phone_picker).setPreselectedValue(0, "7700900777")
                d.idle()
                edit.findViewById<View>(R.id.save_btn).performClick()
                // The prompt text shows the country code once, followed by the national number.
                d.await("the code asked for") { d.texts(edit).contains("We sent a code to +44 7700900777.") }
                // The stub keys one-time codes by a string that ends in ":" and the number, and
                // single requires exactly one such entry.
                val code = d.backend.state.oneTimeCodes.entries.single { it.key.endsWith(":7700900777") }.value
                d.screenshot(edit, File("target/screens/one_time_code.png"))
                assertTrue("the country code once", d.texts(edit).contains("We sent a code to +44 7700900777."))
                val field = edit.findViewById<DcaGreyEditText>(R.id.one_time_access_code_edit_text)
                // Choosing a code always differs from the real one: if the real code is "000000"
                // the test enters "111111", otherwise "000000".
                field.setPreselectedValue(if (code == "000000") "111111" else "000000")
                d.idle()
                edit.findViewById<View>(R.id.save_btn).performClick()
                // Extra idle passes give the verify call and its failure handling time to finish
                // before the screen is checked.
                d.idle(40)
                assertTrue("a wrong code leaves the screen open", !edit.isFinishing)
                // The stored mobile is still the original after a wrong code, so nothing was
                // saved.
                assertEquals("7700900123", d.backend.state.accounts[State.PATIENT_EMAIL]!!.profile["mobilePhone"])
                // The same field is reused for the right code, and the next save verifies it and
                // finishes the screen.
                field.setPreselectedValue(code)
                d.idle()
                edit.findViewById<View>(R.id.save_btn).performClick()
            }
            // The profile shows the new number only after the result is delivered and the details
            // are reloaded.
            d.await("the new number shown") { d.texts(profile).any { it.contains("7700900777") } }
            assertEquals("7700900777", d.backend.state.accounts[State.PATIENT_EMAIL]!!.profile["mobilePhone"])
            assertTrue(d.texts(profile).any { it.contains("7700900777") })
        }
    }

    @Test
    fun the_nhs_practice_picker_shows_its_list_and_cancel_closes_it() {
        AppDriver().use { d ->
            d.signedIn()
            val main = d.follow(d.launch())
            // As ProfileGpDetailsEditNhsGpActivity.onSelectGpClicked opens it: with an empty list.
            com.syrolio.managers.NavigationManager.openChooseNhsGp(main, null, ArrayList(), 0)
            val choose = d.follow(main)
            assertEquals(ChooseNhsActivity::class.java, choose.javaClass)
            // An empty list gives the adapter a count of 0, so the screen opens without any
            // practices to choose.
            assertEquals(0, choose.findViewById<android.widget.ListView>(R.id.choose_list_view).adapter.count)
            // The secondary button cancels, finishing the picker.
            choose.findViewById<View>(R.id.secondary_button).performClick()
            assertTrue(choose.isFinishing)
        }
    }
}
