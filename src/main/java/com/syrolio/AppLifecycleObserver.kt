/*
 * Opens LockActivity when the observed lifecycle resumes, except on the first resume after
 * creation. The lock is skipped when the security manager says no lock is needed, or when the top
 * task's top activity is one of the exempt screens. Before starting the lock, it adds a boolean
 * extra that records whether that top activity was the login, lock or splash screen. It compares
 * simple class names, so each check depends on the name the activity has at runtime.
 */
package com.syrolio

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.syrolio.activities.authentication.CreateAccountVoucherActivity_
import com.syrolio.activities.ixsafen.IxsafenVerificationActivity
import com.syrolio.activities.ixsafen.VerificationSubmittedActivity_
import com.syrolio.activities.signup.ActivationActivity
import com.syrolio.activities.startup.SplashActivity
import com.syrolio.activities.startup.WelcomeActivity
import com.syrolio.activities.vidyo.ConsultationActivity
import com.syrolio.auth.lock.ui.LockActivity
import com.syrolio.auth.login.ui.LoginActivity
import com.syrolio.managers.SecurityManagerContract
import com.syrolio.util.annotations.ExcludeFromJacocoGeneratedReport
import com.ixsafen.android.sdk.capture.ui.IxsafenActivity
import com.ixsafen.android.sdk.capture.ui.camera.CaptureActivity

@ExcludeFromJacocoGeneratedReport
class AppLifecycleObserver(
    private val context: Context,
    private val securityManager: SecurityManagerContract? = null
) : DefaultLifecycleObserver {
    /**
     * The first onResume is app startup. It only clears this flag, so no lock is shown at launch.
     */
    private var isApplicationOnStartUp = true

    private fun isActivityNonLockable(activityName: String): Boolean {
        return listOf(
            WelcomeActivity::class.java.simpleName,
            IxsafenVerificationActivity::class.java.simpleName,
            IxsafenActivity::class.java.simpleName,
            CaptureActivity::class.java.simpleName,
            ConsultationActivity::class.java.simpleName,
            ActivationActivity::class.java.simpleName,
            VerificationSubmittedActivity_::class.java.simpleName,
            LoginActivity::class.java.simpleName,
            SplashActivity::class.java.simpleName,
            CreateAccountVoucherActivity_::class.java.simpleName
        ).contains(activityName)
    }

    /**
     * The result becomes the "keyNavigateFromLogin" extra on the lock intent.
     */
    private fun navigateToMainScreen(
        activityName: String
    ): Boolean {
        return listOf(
            LoginActivity::class.java.simpleName,
            LockActivity::class.java.simpleName,
            SplashActivity::class.java.simpleName
        ).contains(activityName)
    }

    override fun onResume(
        owner: LifecycleOwner
    ) {
        super.onResume(owner)

        if (isApplicationOnStartUp) {
            isApplicationOnStartUp = false
            return
        }
        // With a null securityManager this check is skipped, and every later resume goes on to
        // lock.
        securityManager?.let {
            if (!it.shouldShowLock()) {
                return
            }
        }

        // Show the lock screen unless the top activity is exempt from locking
        val activityManager: ActivityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        val runningTasks: List<ActivityManager.RunningTaskInfo> = activityManager.getRunningTasks(2)

        // topActivity of the first running task is the activity now in front. If it is null, the
        // lock starts with no extra.
        val cn: ComponentName? = runningTasks[0].topActivity
        val intent = Intent(context, LockActivity::class.java)
        // className is fully qualified, so Class.forName can load it. The return inside let is a
        // non-local return from onResume, so an exempt screen never gets the lock intent.
        cn?.className
                ?.let { packageName ->

                    val previousActivity = Class.forName(packageName).simpleName

                    if (isActivityNonLockable(previousActivity)) return

                    val currentActivity = Class.forName(packageName).simpleName
                    val isNavigateFromLogin = navigateToMainScreen(currentActivity)

                    intent.putExtra("keyNavigateFromLogin", isNavigateFromLogin)

                }
        // NEW_TASK is needed because startActivity is called from a non-Activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
