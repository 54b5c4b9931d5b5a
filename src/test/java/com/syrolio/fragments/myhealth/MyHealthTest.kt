/*
 * Robolectric tests that drive the My Health screens through AppDriver, against a backend whose
 * request log and state the tests check. Every test starts by calling open. It signs in, opens My
 * Health from the home card and waits until the carousel items tagged c1 and c2 exist. Which
 * screen is showing is read from the nav host's current destination (destination) and from the
 * texts under the current fragment's view (shown). Loading happens asynchronously, so each action
 * is followed by d.idle or by a d.await poll before anything is asserted. The audio test also
 * plays the system's part in starting and binding the player service, through
 * startedPlayerService.
 */
package com.syrolio.fragments.myhealth

import android.app.Activity
import android.app.Application
import android.content.ServiceConnection
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ScrollView
import android.widget.RatingBar
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.navigation.fragment.NavHostFragment
import com.syrolio.R
import com.syrolio.activities.MyHealthActivity
import com.syrolio.activities.MyHealthInfoActivity
import com.syrolio.features.booking.BookAppointmentActivity
import com.syrolio.services.AudioPlayerService
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * NATIVE graphics mode makes Robolectric draw views with real graphics, and the d.screenshot calls
 * in these tests rely on that.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyHealthTest {

    /** Signs in, and opens My Health from the home banner. */
    private fun open(d: AppDriver): Activity {
        // Signs in with the account stored in the backend state under PATIENT_EMAIL; the !! fails
        // the test at once if that account is missing.
        d.signedIn(d.backend.state.accounts[State.PATIENT_EMAIL]!!)
        // follow is given the launched activity and returns the one it went on to start, which is
        // the screen holding the home card.
        val main = d.follow(d.launch())
        main.findViewById<View>(R.id.home_card_my_health).performClick()
        val myHealth = d.follow(main)
        assertEquals(MyHealthActivity::class.java, myHealth.javaClass)
        // The carousel fills from a network response, so opening returns only once both tagged
        // items exist; later tests click c1 and c2 by tag straight away.
        d.await("the carousel's items") { myHealth.window.decorView.let { it.findViewWithTag<View>("c1") != null && it.findViewWithTag<View>("c2") != null } }
        return myHealth
    }

    /** Opens the library from the carousel link and, given a [tag], taps the library item that carries it. */
    private fun fromLibrary(d: AppDriver, myHealth: Activity, tag: String? = null) {
        myHealth.findViewById<View>(R.id.carousel_library_link_title_text_view).performClick()
        d.idle()
        if (tag != null) {
            // The library list loads asynchronously, so the tagged item is awaited before it is
            // clicked. shown is called again each time because navigation replaces the fragment
            // whose view it returns.
            d.await("the library's item $tag") { shown(myHealth).findViewWithTag<View>(tag) != null }
            shown(myHealth).findViewWithTag<View>(tag).performClick()
            d.idle()
        }
    }

    /**
     * Returns the root view of the fragment the nav host shows now, so text searches skip the
     * activity's other views. The casts and the !! fail the test if myHealth is not a
     * MyHealthActivity or no fragment is primary.
     */
    private fun shown(myHealth: Activity): View {
        val host = (myHealth as MyHealthActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    @Test
    fun home_banner_opens_my_health_with_its_sections() {
        AppDriver().use { d ->
            val myHealth = open(d)
            d.await("the sections") { d.texts(myHealth).containsAll(listOf("Tell us how we are doing", "Two minutes", "Self-care", "Breathing for calm")) }
            // Request log entries are "METHOD path" strings; this one shows that the sections were
            // asked of the backend.
            assertTrue(d.backend.requests().contains("GET /api/myHealth/sections"))
            d.screenshot(myHealth, File("target/screenshots/my-health.png"))
            val texts = d.texts(myHealth)
            // The collected texts are passed as the failure message, so a miss prints what was on
            // screen.
            assertTrue(texts.toString(), texts.containsAll(listOf("Tell us how we are doing", "Two minutes",
                "Self-care", "Breathing for calm")))
        }
    }

    @Test
    fun rotating_my_health_keeps_the_carousel_and_the_list_item_shown() {
        AppDriver().use { d ->
            val myHealth = d.recreate(open(d))
            d.await("the carousel's items and the list item again") { myHealth.window.decorView.findViewWithTag<View>("c1") != null
                && d.texts(myHealth).containsAll(listOf("Tell us how we are doing", "Two minutes")) }
            assertTrue(d.texts(myHealth).containsAll(listOf("Tell us how we are doing", "Two minutes")))
        }
    }

    @Test
    fun the_carousel_opens_the_library_and_a_topic_filters_it() {
        AppDriver().use { d ->
            val myHealth = open(d)
            fromLibrary(d, myHealth)
            // The wait needs both the library destination and its item texts, because the
            // destination changes before the content request has answered.
            d.await("the library") { destination(myHealth) == R.id.myHealthContentLibraryFragment
                && d.texts(shown(myHealth)).containsAll(listOf("Breathing for calm", "Wind down for sleep")) }
            assertTrue(d.backend.requests().contains("GET /api/myHealth/content"))
            val host = (myHealth as MyHealthActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            assertEquals(R.id.myHealthContentLibraryFragment, host.navController.currentDestination!!.id)
            assertTrue(d.texts(shown(myHealth)).containsAll(listOf("Breathing for calm", "Wind down for sleep")))

            // Topic chips sit in the flexbox, each tagged with its topic key; the sleep chip only
            // exists once the topics request has answered.
            d.await("the sleep topic") { myHealth.findViewById<ViewGroup>(R.id.topics_flexbox_layout).findViewWithTag<View>("sleep") != null }
            myHealth.findViewById<ViewGroup>(R.id.topics_flexbox_layout).findViewWithTag<View>("sleep").performClick()
            // The filter has taken effect only when the sleep item stays and the breathing item is
            // gone; checking both shows the list was filtered again, and is not just still showing
            // every item.
            d.await("the library filtered by the topic") { d.texts(shown(myHealth)).let { it.contains("Wind down for sleep") && !it.contains("Breathing for calm") } }
            assertTrue(d.backend.requests().contains("GET /api/myHealth/content/topics"))
            val texts = d.texts(shown(myHealth))
            assertTrue(texts.toString(), texts.contains("Wind down for sleep"))
            assertFalse(texts.contains("Breathing for calm"))
        }
    }

    /**
     * Id of the nav host's current destination; the !! fails the test if no destination has been
     * reached yet.
     */
    private fun destination(myHealth: Activity): Int =
        ((myHealth as MyHealthActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.currentDestination!!.id

    @Test
    fun an_article_from_the_carousel_shows_its_text_and_sections() {
        AppDriver().use { d ->
            val myHealth = open(d)
            // c1 is the carousel's article item; its detail is fetched by id, as the request for
            // content/c1 asserted below shows.
            myHealth.window.decorView.findViewWithTag<View>("c1").performClick()
            d.await("the article") { destination(myHealth) == R.id.articlesFragment && d.texts(shown(myHealth)).containsAll(listOf("Breathing for calm",
                "Slow breathing calms the body.", "Breathe in for four", "Let the breath out slowly through the mouth.")) }
            assertEquals(R.id.articlesFragment, destination(myHealth))
            assertTrue(d.backend.requests().contains("GET /api/myHealth/content/c1"))
            d.screenshot(myHealth, File("target/screenshots/my-health-article.png"))
            assertTrue(d.texts(shown(myHealth)).containsAll(listOf("Breathing for calm", "Slow breathing calms the body.",
                "Breathe in for four", "Let the breath out slowly through the mouth.")))

            // Done goes back to the My Health home destination; idle runs the pending navigation
            // before the check.
            myHealth.findViewById<View>(R.id.article_done_button).performClick()
            d.idle()
            assertEquals(R.id.myHealthHomeFragment, destination(myHealth))
        }
    }

    @Test
    fun a_questionnaire_sends_the_chosen_answer_and_refuses_none() {
        AppDriver().use { d ->
            val myHealth = open(d)
            // c3 is a questionnaire reached from the library; it opens on the same
            // articlesFragment destination that articles use.
            fromLibrary(d, myHealth, "c3")
            d.await("the questionnaire") { destination(myHealth) == R.id.articlesFragment
                && d.texts(shown(myHealth)).containsAll(listOf("How many hours do you sleep?", "Under six", "Six to eight")) }
            assertEquals(R.id.articlesFragment, destination(myHealth))
            val page = shown(myHealth)
            assertTrue(d.texts(page).containsAll(listOf("How many hours do you sleep?", "Under six", "Six to eight")))

            // Voting with no answer chosen must show the error view and send nothing, so the
            // request log must not hold the vote POST.
            page.findViewById<View>(R.id.questionnaire_vote_button).performClick()
            d.idle()
            assertEquals(View.VISIBLE, page.findViewById<View>(R.id.questionnaire_answer_error).visibility)
            assertFalse(d.backend.requests().contains("POST /api/myHealth/content/vote"))

            // Child 1 of the answers list is the second laid-out answer; the vote checked below
            // records it as answerId a2 for question q1.
            val answer = page.findViewById<ViewGroup>(R.id.questionnaire_recycler_view).getChildAt(1)
            answer.findViewById<View>(R.id.answer_root).performClick()
            d.idle()
            d.screenshot(myHealth, File("target/screenshots/my-health-questionnaire.png"))
            page.findViewById<View>(R.id.questionnaire_vote_button).performClick()
            // The submitted container only appears after the vote request has been answered, so it
            // is awaited before the backend state is compared.
            d.await("the vote taken") { page.findViewById<View>(R.id.questionnaire_vote_submitted_container).visibility == View.VISIBLE }
            // The state must hold exactly one vote map: the patient's account id, q1 and a2. A
            // second submission would lengthen the list and fail this check.
            assertEquals(listOf(mapOf("patientId" to d.backend.state.account(State.PATIENT_EMAIL).id, "questionId" to "q1", "answerId" to "a2")),
                d.backend.state.myHealthVotes)
            assertEquals(View.VISIBLE, page.findViewById<View>(R.id.questionnaire_vote_submitted_container).visibility)
        }
    }

    /**
     * The system's part in starting the player, which the host leaves undone: once the app starts
     * AudioPlayerService, it is made and handed that intent, then answers the app's bind.
     */
    private fun startedPlayerService(d: AppDriver, boundBefore: Set<ServiceConnection>): AudioPlayerService {
        // Started services and bound connections are recorded on the application's shadow, so both
        // lookups below go through it.
        val app = ApplicationProvider.getApplicationContext<Application>()
        var service: AudioPlayerService? = null
        // Polled until found. Each pass takes recorded start intents off the queue until one names
        // AudioPlayerService; starts of other services are consumed and dropped.
        d.await("the player service started") {
            var started = shadowOf(app).nextStartedService
            while (started != null && started.component?.className != AudioPlayerService::class.java.name) {
                started = shadowOf(app).nextStartedService
            }
            if (started != null) {
                // Builds the service from the started intent, runs onCreate, then onStartCommand
                // with flags 0 and start id 1, and binds it by hand with that intent.
                service = Robolectric.buildService(AudioPlayerService::class.java, started).create().startCommand(0, 1).get()
                val binder = service!!.onBind(started)
                // Only connections added after boundBefore was taken get the binder, so
                // connections that already existed before the tap are not told of this service.
                shadowOf(app).boundServiceConnections.filter { it !in boundBefore }
                    .forEach { it.onServiceConnected(started.component, binder) }
            }
            // false keeps the wait going while no matching start has been recorded; once service
            // is set, the wait ends.
            service != null
        }
        return service!!
    }

    @Test
    fun an_audio_item_plays_from_the_stand_in_and_is_then_rated() {
        AppDriver().use { d ->
            val myHealth = open(d)
            // c2 is the carousel's audio item, which opens on the audioFragment destination.
            myHealth.window.decorView.findViewWithTag<View>("c2").performClick()
            d.await("the audio item") { destination(myHealth) == R.id.audioFragment
                && d.texts(shown(myHealth)).containsAll(listOf("Wind down for sleep", "A short guided listen to help you wind down.")) }
            assertEquals(R.id.audioFragment, destination(myHealth))
            assertTrue(d.texts(shown(myHealth)).containsAll(listOf("Wind down for sleep", "A short guided listen to help you wind down.")))
            d.screenshot(myHealth, File("target/screenshots/my-health-audio.png"))

            // A snapshot of the bound connections taken before Start, so that startedPlayerService
            // can tell which connection the tap added.
            val boundBefore = shadowOf(ApplicationProvider.getApplicationContext<Application>()).boundServiceConnections.toSet()
            myHealth.findViewById<View>(R.id.audio_start_button).performClick()
            val service = startedPlayerService(d, boundBefore)
            val player = shown(myHealth)
            val done = player.findViewById<View>(R.id.player_done_button)
            // Done only becomes visible once playback reaches the end, so this wait polls with a
            // tick of 100 until it shows.
            d.await("the item played to its end", tick = 100) { done.visibility == View.VISIBLE }
            assertEquals(R.id.playerFragment, destination(myHealth))
            assertTrue(d.backend.requests().toString(), d.backend.requests().containsAll(listOf("GET /api/myHealth/content/c2/play", "GET /media/myHealth/c2.wav")))
            // The player's current item must be the backend's media path for c2, appended to the
            // backend's base URL: the same path the request log shows.
            assertEquals(d.backend.url() + "/media/myHealth/c2.wav",
                service.playerWrapper.player().currentMediaItem!!.localConfiguration!!.uri.toString())
            assertEquals(View.VISIBLE, done.visibility)
            // At the end of the item, the time label must end in 0:02.
            assertTrue(player.findViewById<TextView>(R.id.player_time_view).text.endsWith("0:02"))
            d.screenshot(myHealth, File("target/screenshots/my-health-player.png"))

            done.performClick()
            d.await("the rating asked for") { destination(myHealth) == R.id.myHealthContentRatingFragment
                && d.texts(shown(myHealth)).contains("How useful was this?") }
            assertEquals(R.id.myHealthContentRatingFragment, destination(myHealth))
            d.screenshot(myHealth, File("target/screenshots/my-health-rating.png"))
            assertTrue(d.texts(shown(myHealth)).contains("How useful was this?"))
            // Only the rating value is set here; the wait that follows expects the rating to be
            // sent and home to be shown without any other tap.
            shown(myHealth).findViewById<RatingBar>(R.id.content_rating_rating_bar).rating = 4f
            d.await("the rating sent and home shown") {
                // The ratings list is read while holding the state object's monitor, the same lock
                // the other state reads in these tests take.
                destination(myHealth) == R.id.myHealthHomeFragment && synchronized(d.backend.state) { d.backend.state.myHealthRatings.isNotEmpty() } }
            // Exactly one rating: the patient's id, c2, and 4 as an Int, even though the bar was
            // set with 4f.
            assertEquals(listOf(mapOf("patientId" to d.backend.state.account(State.PATIENT_EMAIL).id, "contentId" to "c2", "rating" to 4)),
                d.backend.state.myHealthRatings)
            assertEquals(R.id.myHealthHomeFragment, destination(myHealth))
        }
    }

    @Test
    fun the_book_button_hands_over_to_booking() {
        AppDriver().use { d ->
            val myHealth = open(d)
            myHealth.findViewById<View>(R.id.booking_context_text_button).performClick()
            // Booking starts its own activity, and My Health must be finishing, so it does not
            // stay under it.
            assertEquals(BookAppointmentActivity::class.java, d.follow(myHealth).javaClass)
            assertTrue(myHealth.isFinishing)
        }
    }

    @Test
    fun the_info_button_explains_my_health_and_close_leaves() {
        AppDriver().use { d ->
            val myHealth = open(d)
            // primary_button opens the info screen; secondary_button, used below, closes My Health
            // itself.
            myHealth.findViewById<View>(R.id.primary_button).performClick()
            val info = d.follow(myHealth)
            assertEquals(MyHealthInfoActivity::class.java, info.javaClass)
            d.await("the explanation") { d.texts(info).contains("About My Health") }
            d.screenshot(info, File("target/screenshots/my-health-info.png"))
            assertTrue(d.texts(info).toString(), d.texts(info).contains("About My Health"))
            info.findViewById<View>(R.id.my_health_info_close_button).performClick()
            assertTrue(info.isFinishing)
            myHealth.findViewById<View>(R.id.secondary_button).performClick()
            assertTrue(myHealth.isFinishing)
        }
    }

    @Test
    fun the_list_section_draws_its_items_and_a_survey_item_opens_its_page() {
        AppDriver().use { d ->
            val myHealth = open(d)
            d.await("the list section") { d.texts(myHealth).containsAll(listOf("More for you", "Share your ideas", "One minute",
                "Drink enough water", "Six to eight glasses a day")) }
            val texts = d.texts(myHealth)
            assertTrue(texts.toString(), texts.containsAll(listOf("More for you", "Share your ideas", "One minute",
                "Drink enough water", "Six to eight glasses a day")))
            (shown(myHealth) as ScrollView).scrollTo(0, 100000)
            d.idle()
            d.screenshot(myHealth, File("target/screenshots/my-health-list.png"))

            // The first child of the list container is the survey item; clicking it opens the
            // feedback survey page, whose WebView URL is then read through its shadow.
            myHealth.findViewById<ViewGroup>(R.id.my_health_list_fragment_container_view).getChildAt(0).performClick()
            d.idle()
            assertEquals(R.id.myHealthFeedbackSurveyFragment, destination(myHealth))
            assertEquals("https://telehealth.example/my-health/ideas",
                shadowOf(shown(myHealth).findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        }
    }

    @Test
    fun a_video_item_from_the_library_opens_on_the_player_page() {
        AppDriver().use { d ->
            val myHealth = open(d)
            // c4 is a video item picked from the library; it opens on the same audioFragment
            // destination that audio uses.
            fromLibrary(d, myHealth, "c4")
            d.await("the video item") { destination(myHealth) == R.id.audioFragment
                && d.texts(shown(myHealth)).containsAll(listOf("Desk stretches", "Three gentle stretches to do at your desk.")) }
            assertEquals(R.id.audioFragment, destination(myHealth))
            assertTrue(d.backend.requests().contains("GET /api/myHealth/content/c4"))
            d.screenshot(myHealth, File("target/screenshots/my-health-video.png"))
            assertTrue(d.texts(shown(myHealth)).containsAll(listOf("Desk stretches", "Three gentle stretches to do at your desk.")))
        }
    }
}
