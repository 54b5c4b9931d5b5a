package com.syrolio

import android.os.SystemClock
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the time the user was last active in the app (an activity resumed).
 */
@Singleton
class AppInBackgroundChecker @Inject constructor() {

    @Volatile
    private var lastActiveTimeMillis = SystemClock.elapsedRealtime()

    fun onUserIsActive() {
        lastActiveTimeMillis = SystemClock.elapsedRealtime()
    }
}
