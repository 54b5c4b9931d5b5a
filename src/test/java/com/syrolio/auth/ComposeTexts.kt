/*
 * Waiting helpers for Compose tests that add the texts shown on screen to a failure message. Most
 * helpers come in two forms. One waits with the rule's own waitUntil for up to a minute. The other
 * waits through AppDriver.await, so the app's background work can post back to the main looper.
 * Both rethrow a failed wait as an AssertionError that lists shownTexts().
 */
package com.syrolio.auth

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import com.syrolio.support.AppDriver
import org.robolectric.Shadows.shadowOf

/** Texts on every Compose root (screens and dialogs), for failure messages. */
fun ComposeTestRule.shownTexts(): List<String> =
    onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
        .fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].joinToString() }

/**
 * Any Throwable from waitUntil, a timeout included, becomes an AssertionError that keeps the
 * original as its cause.
 */
private fun ComposeTestRule.await(what: String, condition: () -> Boolean) = try {
    // 60_000 ms is one minute.
    waitUntil(60_000, condition)
} catch (e: Throwable) {
    throw AssertionError("$what; shown: ${shownTexts()}", e)
}

fun ComposeTestRule.waitForText(text: String) =
    await("'$text' not shown") { runCatching { onNodeWithText(text, useUnmergedTree = true).assertExists() }.isSuccess }

/** The next activity that [from] starts, waiting for background work to post it. */
fun ComposeTestRule.nextStarted(from: Activity): Intent {
    var next: Intent? = null
    // nextStartedActivity removes the intent it returns, so the one found is kept in next rather
    // than read a second time.
    await("nothing started") { next = shadowOf(from).nextStartedActivity; next != null }
    // Non-null once await has returned normally.
    return next!!
}

/** Waits while the app's background work posts back to the main looper (see [AppDriver.idle]). */
private fun ComposeTestRule.await(d: AppDriver, what: String, condition: () -> Boolean) {
    try {
        d.await(what, condition = condition)
    } catch (e: AssertionError) {
        throw AssertionError("$what; shown: ${shownTexts()}", e)
    }
}

fun ComposeTestRule.waitForText(d: AppDriver, text: String) =
    await(d, "'$text' not shown") { runCatching { onNodeWithText(text, useUnmergedTree = true).assertExists() }.isSuccess }

fun ComposeTestRule.nextStarted(d: AppDriver, from: Activity): Intent {
    var next: Intent? = null
    await(d, "nothing started") { next = shadowOf(from).nextStartedActivity; next != null }
    return next!!
}

/**
 * The same wait with a generic message, for conditions that are not about a text or a started
 * activity.
 */
fun ComposeTestRule.waitUntil(d: AppDriver, condition: () -> Boolean) = await(d, "condition not met", condition)
