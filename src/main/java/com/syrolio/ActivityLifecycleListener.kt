/*
 * Tracks whether any activity is in the foreground by counting resumes against delayed pauses, and
 * tells AppInBackgroundChecker that the user is active on each resume. Flags in the companion
 * object are process-wide, so any caller can mark an appointment as running or turn logout off
 * without holding this instance. Only the resume and pause callbacks do anything, and they share
 * activityCounter. The listener has to be registered with the Application before it gets any
 * callbacks.
 */
package com.syrolio

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import com.syrolio.managers.CoBrandingManager
import com.syrolio.managers.LoginManagerContract
import com.syrolio.managers.NavigationManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ActivityLifecycleListener @Inject constructor(
    private val appInBackgroundChecker: AppInBackgroundChecker,
    private val loginManager: LoginManagerContract,
    private val coBrandingManager: CoBrandingManager
) : Application.ActivityLifecycleCallbacks {

    companion object {
        private const val TAG = "LifecycleListener"
        /**
         * Delay in milliseconds before a pause is counted. Moving from activity A to B pauses A,
         * then resumes B: with A paused at t=0 and B resumed at t=100, the counter goes 1→2 and
         * then back to 1 at t=500, so it never touches zero.
         */
        private const val CHECK_OFFSET = 500L

        /**
         * These live in the companion, so every instance and every static caller reads and writes
         * the same values.
         */
        private var isLogoutEnabled = true
        private var appointmentInProgress = false

        @JvmStatic
        fun appointmentInProgress() {
            appointmentInProgress = true
        }

        @JvmStatic
        fun appointmentNotInProgress() {
            appointmentInProgress = false
        }

        @JvmStatic
        fun disableLogout() {
            isLogoutEnabled = false
        }
    }

    private var activityCounter = 0
    /**
     * True only while every resumed activity has had its delayed pause applied.
     */
    private val isBackground: Boolean get() = activityCounter == 0

    /**
     * Matches the runtime simple class name, so a generated subclass such as
     * "VerificationSubmittedActivity_" needs its own entry.
     */
    private fun isActivityLockable(activity: Activity): Boolean {
        val name = activity.javaClass.simpleName

        return name != "WelcomeActivity"
                && name != "LoginActivity"
                && name != "LockActivity"
                && name != "SplashActivity"
                && name != "IxsafenActivity"
                && name != "CaptureActivity"
                && name != "VerificationSubmittedActivity"
                && name != "VerificationSubmittedActivity_"
                && name != "ConsultationActivity"
                && name != "ActivationActivity"
                && name != "IxsafenVerificationActivity"
    }


    private fun lockApplication(activity: Activity) {
        activity.localClassName

        NavigationManager.openLaunchActivity(
            activity,
            coBrandingManager,
            false,
            false
        )
    }

    override fun onActivityPaused(activity: Activity) {
        activity.localClassName

        // Count the activity as gone only after CHECK_OFFSET milliseconds
        Handler().postDelayed(
            {
                activityCounter -= 1
            },
            CHECK_OFFSET
        )
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        activity.localClassName

        activityCounter += 1
        // A call to disableLogout lasts only until the next activity resumes.
        isLogoutEnabled = true

        appInBackgroundChecker.onUserIsActive()
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

}
