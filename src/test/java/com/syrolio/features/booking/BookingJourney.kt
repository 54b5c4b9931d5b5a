/*
 * Takes the booking journey for a test, on top of an AppDriver. open signs the account in,
 * launches to MainActivity and clicks Home's Book card, then keeps both activities in main and
 * booking; every other member reads them, so open must be called first. Views are found by their
 * shown text after a forced layout at 1080 by 1920, and each click goes to the nearest ancestor
 * that has a click listener. Fragments are found by class, searching recursively through the child
 * managers under the booking nav host. toDetails, confirmPreferences and bookFirstSlot chain these
 * clicks with waits for the next screen or for slot times that match SLOT.
 */
package com.syrolio.features.booking

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.syrolio.R
import com.syrolio.activities.MainActivity
import com.syrolio.features.booking.appointmentdetails.ui.fragments.AppointmentDetailsFragment
import com.syrolio.features.booking.appointmentdetails.ui.fragments.AppointmentPreferencesFragment
import com.syrolio.features.booking.triagequestionnaire.TriageQuestionnaireFragment
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver
import java.io.File

/** Takes the booking journey as a patient does: from Home's Book card through each screen. */
class BookingJourney(val d: AppDriver, val account: State.Account = d.backend.state.account(State.PATIENT_EMAIL)) {

    /**
     * Both are set by open, and reading either one earlier throws. A caller reassigns booking
     * after the activity is recreated, so later lookups reach the new fragment manager.
     */
    lateinit var main: MainActivity
    lateinit var booking: Activity

    fun open(): Activity {
        d.signedIn(account)
        main = d.follow(d.launch()) as MainActivity
        main.findViewById<View>(R.id.home_card_book_appointment).performClick()
        booking = d.follow(main)
        return booking
    }

    /**
     * The safe casts let this read the host at any time. With no host or no destination, the null
     * label still becomes the text "null" through toString. The result goes into messages and is
     * compared with labels such as "HealthCategoriesFragment".
     */
    val destination: String
        get() = ((booking as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_booking_journey) as? NavHostFragment)
            ?.navController?.currentDestination?.label.toString()

    /**
     * This uses a hard cast, unlike destination, so fragment lookups throw at once if the booking
     * activity has no nav host.
     */
    private fun navHost() =
        (booking as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_booking_journey) as NavHostFragment

    /** The fragment of that class anywhere under the booking graph. */
    fun <T : Fragment> fragment(type: Class<T>): T? = fragmentIn(navHost().childFragmentManager, type)

    /** The dialog that the triage questions show under [tag], if it is there. */
    fun triageDialog(tag: String): DialogFragment? =
        fragment(TriageQuestionnaireFragment::class.java)?.childFragmentManager?.findFragmentByTag(tag) as DialogFragment?

    fun relayout() {
        // The decor view is measured and laid out at an exact 1080 by 1920 before each search. The
        // window's views therefore have sizes and positions when isShown and the text collection
        // read them.
        val root = booking.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        d.idle(2)
    }

    fun texts(): List<String> {
        relayout()
        return d.texts(booking)
    }

    /** Clicks the nearest clickable view around the first shown text that [matches]. */
    fun click(matches: (String) -> Boolean, root: View = booking.window.decorView) {
        // await runs the block repeatedly, and each pass first lays the window out again, so the
        // search catches text that a later screen or an asynchronous load puts in place.
        var found: View? = null
        try {
            d.await("something to click on $destination") {
                relayout()
                found = find(root) { it is TextView && it.isShown && matches(it.text.toString()) }
                found != null
            }
        } catch (e: AssertionError) {
            // The timeout's AssertionError is rethrown with the destination and every text under
            // root, so a failure shows what was on screen instead.
            throw AssertionError("nothing to click on $destination: ${d.texts(root)}", e)
        }
        val hit = found!!
        var v: View? = hit
        // The walk climbs parents until one has a click listener. For example, a TextView inside a
        // row whose LinearLayout has the listener clicks the row. If no ancestor has one, the text
        // view itself is clicked.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        (v ?: hit).performClick()
        d.idle()
    }

    /**
     * The shown text must equal the given text exactly, not just contain it.
     */
    fun click(text: String, root: View = booking.window.decorView) = click({ it == text }, root)

    /**
     * The search is depth-first and checks a view before its children, so the first match in
     * layout order wins; it returns null when nothing under v passes.
     */
    private fun find(v: View, test: (View) -> Boolean): View? {
        if (test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
        return null
    }

    fun shot(name: String) {
        relayout()
        // Prints the destination and all shown texts to standard output, so a run's log traces the
        // journey next to the PNG.
        println("JOURNEY [$name] at $destination: ${d.texts(booking)}")
        d.screenshot(booking, File("target/shots/booking-$name.png"))
    }

    /** Patient, category, concern, triage answers, then the details page. */
    fun toDetails(patient: String = "Alex Morgan", category: String = "General health", concern: String = "Headache", emergency: String = "No") {
        // Each click waits for its text to appear, so the patient, category and concern screens
        // can load in turn without explicit waits.
        click(patient)
        click(category)
        click(concern)
        waitFor { fragment(TriageQuestionnaireFragment::class.java)?.view != null }
        val triage = fragment(TriageQuestionnaireFragment::class.java)!!.requireView()
        // These clicks search only inside the triage view, so an answer such as "No" cannot match
        // a text elsewhere in the window.
        click("Less than a week", triage)
        click(emergency, triage)
        triage.findViewById<View>(R.id.continue_button).performClick()
        d.idle()
    }

    /**
     * The message text is built when waitFor is called, so it names the destination at the start
     * of the wait, not at the timeout.
     */
    fun waitFor(condition: () -> Boolean) = d.await("the booking journey's next step on $destination", condition = condition)

    /**
     * Picks [country] in the preferences dialog that the slot picker opens and confirms it; the recommended slots load
     * (a reschedule, [recommended] false, offers none: its times are chosen among all times).
     */
    fun confirmPreferences(country: String = "United Kingdom",
                           preferences: View = fragment(AppointmentPreferencesFragment::class.java)!!.requireView(), recommended: Boolean = true,
                           beforeContinue: () -> Unit = {}) {
        val countries = preferences.findViewById<View>(R.id.appointment_location_view).findViewById<ListView>(R.id.values_list_view)
        waitFor { countries.adapter != null && countries.adapter.count > 0 }
        // The row is the first whose adapter item's toString equals country; first() throws when
        // no row matches.
        val row = (0 until countries.adapter.count).first { countries.adapter.getItem(it).toString() == country }
        // The click is delivered with a null view at the row's position and uses the position as
        // the id.
        countries.performItemClick(null, row, row.toLong())
        d.idle()
        waitFor { preferences.findViewById<View>(R.id.continue_button).isEnabled }
        // Runs after Continue becomes enabled and before it is pressed, so a caller can change the
        // preferences first.
        beforeContinue()
        preferences.findViewById<View>(R.id.continue_button).performClick()
        d.idle()
        // A recommended load is done once any shown text contains a time such as "9:30".
        if (recommended) waitFor { d.texts(booking).any { SLOT.containsMatchIn(it) } }
    }

    /** Confirms the preferences if they are still asked for, picks the first slot offered and books it. */
    fun bookFirstSlot() {
        // Preferences are confirmed only if their fragment is still there, so the step works
        // whether or not the caller already confirmed them.
        if (fragment(AppointmentPreferencesFragment::class.java) != null) confirmPreferences()
        val details = fragment(AppointmentDetailsFragment::class.java)!!.requireView()
        click({ SLOT.containsMatchIn(it) }, details)
        details.findViewById<View>(R.id.continue_button).performClick()
        d.idle()
        // The != true check also counts a removed fragment (null) as gone, so the wait ends once
        // the details page is no longer resumed.
        waitFor { fragment(AppointmentDetailsFragment::class.java)?.isResumed != true }
    }

    companion object {
        /**
         * Matches one or two digits, a colon and two digits; with containsMatchIn it finds "14:05"
         * inside a longer label.
         */
        val SLOT = Regex("\\d{1,2}:\\d{2}")

        /** The fragment of that class anywhere under [manager]. */
        fun <T : Fragment> fragmentIn(manager: androidx.fragment.app.FragmentManager, type: Class<T>): T? {
            // A fragment's own class is checked before its children's, so an outer match wins;
            // null is returned when no fragment under the manager matches.
            for (f in manager.fragments) {
                if (type.isInstance(f)) return type.cast(f)
                fragmentIn(f.childFragmentManager, type)?.let { return it }
            }
            return null
        }
    }
}
