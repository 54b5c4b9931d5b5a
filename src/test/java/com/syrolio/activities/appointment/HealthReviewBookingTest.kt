package com.syrolio.activities.appointment

import android.content.Context
import android.view.View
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

    private fun info(d: AppDriver): HealthReviewInfoActivity {
        d.signedIn()
        // The session stored at sign-in carries a complete profile, so Home offers the health review.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("access_prefs", Context.MODE_PRIVATE)
            .edit().putInt("profileCompletionStatus", 7).commit()
        val main = d.follow(d.launch()) as MainActivity
        val banner = main.findViewById<View>(R.id.health_review_banner_view)
        assertTrue("the plan has a health review to book", banner.isShown)
        banner.findViewById<View>(R.id.banner_button).performClick()
        d.idle()
        return d.follow(main) as HealthReviewInfoActivity
    }

    @Test
    fun the_health_review_page_opens_the_plan_benefits() {
        AppDriver().use { d ->
            val info = info(d)
            d.screenshot(info, File("target/shots/health-review-info.png"))
            info.findViewById<View>(R.id.health_review_info_benefits_button).performClick()
            val benefits = d.follow(info)
            assertEquals(PlanBenefitsActivity::class.java, benefits.javaClass)
            d.screenshot(benefits, File("target/shots/plan-benefits.png"))
        }
    }

    @Test
    fun the_health_review_page_opens_its_booking_screen() {
        AppDriver().use { d ->
            val info = info(d)
            info.findViewById<View>(R.id.health_review_info_book_button).performClick()
            val book = d.follow(info)
            d.idle(40)
            assertEquals(BookHealthReviewActivity_::class.java, book.javaClass)
            assertTrue(d.texts(book).contains(book.getString(R.string.book_appt_subtitle)))
            d.screenshot(book, File("target/shots/health-review-book.png"))
        }
    }
}
