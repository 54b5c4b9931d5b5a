package com.syrolio.activities.partnerportal

import android.app.Activity
import android.content.Intent
import com.syrolio.support.AppDriver
import org.robolectric.Shadows.shadowOf

/** Runs the main looper, advancing its clock so that Compose frames and delayed posts run too, until [done]. */
fun AppDriver.awaitUntil(what: String, done: () -> Boolean) = await(what, tick = 50, condition = done)

/** The intent that opens [className] among those started (in order). */
fun AppDriver.started(from: Activity, className: String): Intent {
    var hit: Intent? = null
    awaitUntil("$className was not started") {
        hit = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == className }
        hit != null
    }
    return hit!!
}
