package com.syrolio

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.syrolio.activities.MainActivity
import com.syrolio.activities.startup.WelcomeActivity
import com.syrolio.auth.lock.ui.LockActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** AppLifecycleObserver, on the process lifecycle the app registers it with: the lock comes back with the app. */
@RunWith(RobolectricTestRunner::class)
class AppRelockTest {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The app goes to the background and comes back with [top] on top of its task. */
    private fun backAndForth(screen: org.robolectric.android.controller.ActivityController<Activity>, top: Class<*>) {
        screen.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(listOf(ActivityManager.RunningTaskInfo().apply {
            topActivity = ComponentName(app, top)
        }))
        screen.restart().start().resume()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun returning_to_the_foreground_locks_again_unless_the_top_screen_is_exempt() {
        // A device starts the manifest's providers before the app; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val screen = Robolectric.buildActivity(Activity::class.java).setup()

        backAndForth(screen, WelcomeActivity::class.java)
        assertNull(shadowOf(app).nextStartedActivity)

        backAndForth(screen, MainActivity::class.java)
        val lock = shadowOf(app).nextStartedActivity
        assertEquals(LockActivity::class.java.name, lock.component!!.className)
        assertFalse(lock.getBooleanExtra("keyNavigateFromLogin", true))

        app.getSharedPreferences("securitySharedPreferences", Context.MODE_PRIVATE).edit().putBoolean("shouldShowLock", false).commit()
        backAndForth(screen, MainActivity::class.java)
        assertNull("the lock is off in the profile", shadowOf(app).nextStartedActivity)
    }
}
