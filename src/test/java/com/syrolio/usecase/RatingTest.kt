/*
 * Checks the rating prompt on Main's return from the booking screen, which is keyed on a stored
 * count of home visits. Each test seeds ratingHomeVisits, signs in, launches to Main, opens
 * booking for a result and returns it as cancelled, then checks Main. Starting at 4, the return
 * shows the prompt and records that it was shown. Starting at 2, the return only raises the count
 * to 3.
 */
package com.syrolio.usecase

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.syrolio.dialogs.DcaRatingDialog
import com.syrolio.managers.NavigationManager
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The in-app rating prompt that MainActivity.openHome asks for each time the patient comes back
 * home, e.g. from the booking screen that the home "Book" card opens for a result.
 */
@RunWith(RobolectricTestRunner::class)
class RatingTest {

    private val rating = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("ratingSharedPreferences", Context.MODE_PRIVATE)

    /**
     * The booking screen never runs: its intent is taken from Main's started activities and a
     * cancelled result is delivered directly. idle lets Main's handling of the return post before
     * check reads the state.
     */
    private fun backHomeFromBooking(check: (FragmentActivity) -> Unit) = AppDriver().use { d ->
        d.signedIn(pushRegistered = true)
        val main = d.follow(d.launch()) as FragmentActivity
        NavigationManager.openBookAppointmentActivity(main, false)
        val booking = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(booking.intent, Activity.RESULT_CANCELED, null)
        d.idle()
        check(main)
    }

    @Test
    fun fifth_return_home_asks_for_a_rating_once() {
        // Starting from 4, this return is the fifth, which must bring up the prompt.
        rating.edit().putInt("ratingHomeVisits", 4).commit()
        backHomeFromBooking { main ->
            val prompt = main.supportFragmentManager.findFragmentByTag("ratingDialog") as DcaRatingDialog
            assertTrue(rating.getBoolean("ratingDialogShown", false))
            // "Love it", the third answer, opens the app's store page.
            (prompt.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The store page is opened through a market URI carrying the app's own package name.
            assertEquals("market://details?id=" + main.packageName, shadowOf(main).nextStartedActivity.dataString)
        }
    }

    @Test
    fun earlier_returns_are_only_counted() {
        rating.edit().putInt("ratingHomeVisits", 2).commit()
        backHomeFromBooking { main ->
            assertNull(main.supportFragmentManager.findFragmentByTag("ratingDialog"))
            // The count rises from 2 to 3, with no prompt shown.
            assertEquals(3, rating.getInt("ratingHomeVisits", 0))
        }
    }
}
