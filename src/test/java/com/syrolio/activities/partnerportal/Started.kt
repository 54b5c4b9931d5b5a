package com.syrolio.activities.partnerportal

import android.app.Activity
import android.content.Intent
import com.syrolio.support.AppDriver
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Runs the main looper, advancing its clock so that Compose frames and delayed posts run too, until [done] (at most ~20 s). */
fun AppDriver.awaitUntil(what: String, done: () -> Boolean) {
    repeat(200) {
        if (done()) return
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        idle(2)
    }
    throw AssertionError(what)
}

/** The intent that opens [className] among those started (in order). */
fun AppDriver.started(from: Activity, className: String): Intent {
    var hit: Intent? = null
    awaitUntil("$className was not started") {
        hit = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == className }
        hit != null
    }
    return hit!!
}
