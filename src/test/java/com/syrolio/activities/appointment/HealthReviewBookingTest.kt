/*
 * Drives the health review journey through the running app under Robolectric, using AppDriver and
 * its stub backend. The journey signs in, follows Home's banner to the information page, then
 * either opens the plan's benefits or books a slot. The private info helper is the shared entry
 * point. Each test builds on the activity it returns, follows each screen the previous one starts,
 * and uses await to wait for work the app finishes in the background. The booking test checks the
 * outcome three ways: the request the backend recorded, the appointment stored in the backend's
 * state, and the time shown on Home's confirmation. Screenshots are written under target/shots.
 */
package com.syrolio.activities.appointment

import android.content.Context
import android.app.DatePickerDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.TimePicker
import com.syrolio.stub.backend.State
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import androidx.test.core.app.ApplicationProvider
import com.syrolio.R
import com.syrolio.activities.MainActivity
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The health review: Home's banner, its information page, the plan's benefits and its booking. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HealthReviewBookingTest {

    /**
     * Expects a fresh AppDriver. It signs in, then writes profileCompletionStatus straight into
     * the access_prefs preferences, and only then launches, so the launched Home already sees the
     * value. It returns the information page that the banner's button starts, and the assertion
     * fails if the banner is never shown.
     */
    private fun info(d: AppDriver): HealthReviewInfoActivity {
        d.signedIn()
        // The session stored at sign-in carries a complete profile, so Home offers the health review.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("access_prefs", Context.MODE_PRIVATE)
            .edit().putInt("profileCompletionStatus", 7).commit()
        val main = d.follow(d.launch()) as MainActivity
        val banner = main.findViewById<View>(R.id.health_review_banner_view)
        // isShown is true only when the banner and every one of its ancestors are visible, so this
        // wait also covers the banner's container being hidden.
        d.await("the health review banner") { banner.isShown }
        assertTrue("the plan has a health review to book", banner.isShown)
        banner.findViewById<View>(R.id.banner_button).performClick()
        return d.follow(main) as HealthReviewInfoActivity
    }

    /**
     * Collects the TextViews actually on screen under v, in child order. A view that is not shown
     * cuts off its whole subtree, because isShown is false when any ancestor is hidden. Views that
     * are neither a TextView nor a ViewGroup add nothing.
     */
    private fun shown(v: View): List<TextView> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun the_health_review_page_opens_the_plan_benefits_loaded_for_the_stored_session() {
        AppDriver().use { d ->
            // The session that sign-in stored names the plan's benefits; the app started again has none cached.
            ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("access_prefs", Context.MODE_PRIVATE)
                .edit().putString("planBenefitIds", d.backend.state.account(State.PATIENT_EMAIL).planBenefitIds).commit()
            // The preference is written before info runs because info launches the app, which then
            // starts from what access_prefs already holds.
            val info = info(d)
            d.screenshot(info, File("target/shots/health-review-info.png"))
            info.findViewById<View>(R.id.health_review_info_benefits_button).performClick()
            // The class is asserted as soon as the screen is followed, and the benefits themselves
            // are awaited afterwards because they load once the screen is open.
            val benefits = d.follow(info)
            assertEquals(PlanBenefitsActivity::class.java, benefits.javaClass)
            // Passes once both names are among the screen's texts. Any other entries in the list
            // are ignored.
            d.await("the plan's benefits listed") { d.texts(benefits).containsAll(listOf("GP consultations", "Health review")) }
            d.screenshot(benefits, File("target/shots/plan-benefits.png"))
        }
    }

    @Test
    fun the_health_review_is_booked_from_its_page_and_confirmed() {
        AppDriver().use { d ->
            val info = info(d)
            info.findViewById<View>(R.id.health_review_info_book_button).performClick()
            val book = d.follow(info)
            // The country picker's list adapter is null or empty until the countries arrive, so
            // the count falls back to 0 and the wait holds until at least one entry exists.
            d.await("the countries and time zones") {
                (book.findViewById<View>(R.id.country_picker).findViewById<android.widget.ListView>(R.id.values_list_view).adapter?.count ?: 0) > 0 }
            // javaClass must equal BookHealthReviewActivity_ exactly, so a supertype would not
            // pass.
            assertEquals(BookHealthReviewActivity_::class.java, book.javaClass)
            assertTrue(d.texts(book).contains(book.getString(R.string.book_appt_subtitle)))
            d.screenshot(book, File("target/shots/health-review-book.png"))

            // Tomorrow at 10:00: the slots of that day load.
            val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
            // Tapping the date field's inner edit text opens a DatePickerDialog.
            // ShadowDialog.getLatestDialog returns that dialog so its date can be set and
            // confirmed with the positive button.
            book.findViewById<View>(R.id.date_picker).findViewById<View>(R.id.edit_text).performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
                // Calendar.MONTH and updateDate's month are both zero-based, so tomorrow's fields
                // pass through unchanged. Adding one day to the 31st of December rolls both the
                // month and the year over.
                updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH))
            }.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
            book.findViewById<View>(R.id.time_picker).findViewById<View>(R.id.edit_text).performClick()
            val timeDialog = ShadowDialog.getLatestDialog()
            // This dialog's TimePicker and its ok_btn are looked up by id rather than through
            // dialog buttons. Hour 10 and minute 0 ask for 10:00.
            timeDialog.findViewById<TimePicker>(R.id.time_picker).apply { hour = 10; minute = 0 }
            timeDialog.findViewById<View>(R.id.ok_btn).performClick()
            val slots = book.findViewById<ViewGroup>(R.id.appointment_slots_section_view)
            // Matches a one- or two-digit hour and a two-digit minute anywhere in a text, for
            // example 9:30 or 10:00, so labels around the time still match.
            val slot = Regex("\\d{1,2}:\\d{2}")
            // Before each search, the whole window is measured and laid out at 1080 by 1920, so
            // views added by the slot load have sizes and positions. It then returns the first
            // shown TextView under the slots section whose text contains a time, or null.
            fun slotText(): TextView? {
                val root = book.window.decorView
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                root.layout(0, 0, root.measuredWidth, root.measuredHeight)
                return shown(slots).firstOrNull { slot.containsMatchIn(it.text) }
            }
            // If await fails, its AssertionError is rethrown with every text on the screen added
            // to the message, and the original error kept as the cause.
            try {
                d.await("that day's slots") { slotText() != null }
            } catch (e: AssertionError) {
                throw AssertionError("no slot shown: ${d.texts(book)}", e)
            }
            // The slot is looked up again after the wait, because the value found inside await is
            // not kept.
            val picked = slotText() ?: throw AssertionError("no slot shown: ${d.texts(book)}")
            // find cannot return null here, since slotText only returns a TextView whose text
            // contains a match.
            val time = slot.find(picked.text)!!.value
            d.screenshot(book, File("target/shots/health-review-slots.png"))
            // 10:00 is the time set in the dialog, and the first slot shown must equal it exactly.
            assertEquals("the day's slots start at the time of day chosen", "10:00", time)
            // The slot's TextView may not be the click target, so the loop climbs parents until
            // one has a click listener. If it reaches a parent that is not a View before finding
            // one, the cast fails.
            var v: View = picked
            while (!v.hasOnClickListeners()) v = v.parent as View
            v.performClick()
            d.idle()
            val cont = book.findViewById<View>(R.id.book_appt_continue_btn)
            assertTrue("a slot picked, the booking can go on", cont.isEnabled)
            cont.performClick()
            // peekNextStartedActivity leaves the intent queued, so the follow below can still take
            // it.
            d.await("the booking confirmed") { org.robolectric.Shadows.shadowOf(book).peekNextStartedActivity() != null }

            // The backend records each request as its method and path. The last appointment stored
            // for the patient must carry the HEALTH_REVIEW service type.
            assertTrue(d.backend.requests().contains("PUT /api/patient/appointment/healthReview"))
            val booked = d.backend.state.account(State.PATIENT_EMAIL).appointments.last()
            assertEquals("HEALTH_REVIEW", booked["clinicalServiceType"])
            val main = d.follow(book) as MainActivity
            // The time is expected at the end of the confirmation text, whatever precedes it. time
            // is the slot's own text, for example 10:00.
            d.await("the booked time on the confirmation") {
                main.findViewById<TextView>(R.id.book_appt_confirmation_when).text.toString().endsWith(time) }
            d.screenshot(main, File("target/shots/health-review-confirmation.png"))
            // The text is read again after the wait so that the assertion message carries exactly
            // what the confirmation showed.
            val whenText = main.findViewById<TextView>(R.id.book_appt_confirmation_when).text.toString()
            assertTrue("the confirmation shows the booked time: $whenText", whenText.endsWith(time))
        }
    }
}
