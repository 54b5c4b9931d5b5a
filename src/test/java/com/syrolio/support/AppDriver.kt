package com.syrolio.support

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.syrolio.managers.InMemoryCacheManager
import com.syrolio.managers.utils.CacheKeys
import com.syrolio.stub.backend.State
import com.syrolio.webservice.managers.DcaTokenManager
import com.syrolio.webservice.managers.RequestManager
import com.syrolio.webservice.retrofit.interceptors.BackendHostInterceptor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Does the host's part for tests and the start command: the backend stand-in on 127.0.0.1, the
 * launcher intent, the main looper, and each activity that the app starts next.
 */
class AppDriver : AutoCloseable {

    val backend = BackendBeforeApp.take()
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    init {
        System.setProperty(BackendHostInterceptor.PROPERTY, backend.url())
        // The in-memory cache is process-wide and outlives one test's application: empty it, as a
        // new app process would start.
        (InMemoryCacheManager::class.java.getDeclaredField("values").apply { isAccessible = true }
            .get(InMemoryCacheManager.getInstance()) as MutableMap<*, *>).clear()
        // So are the request stack's singletons, which keep the first test's application.
        for (singleton in listOf(DcaTokenManager::class.java, RequestManager::class.java)) {
            singleton.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        // The device is online: its active network reaches the internet.
        val connectivity = ApplicationProvider.getApplicationContext<android.app.Application>()
            .getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Starts the MAIN/LAUNCHER activity that the manifest names, as the launcher does. */
    fun launch(data: android.net.Uri? = null): Activity {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        intent.data = data
        return start(intent)
    }

    fun start(intent: Intent): Activity {
        // A start that clears the task ends the activities in it, as the system finishes them.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
            controllers.clear()
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        val controller = Robolectric.buildActivity(cls, intent)
        controllers += controller
        controller.setup()
        idle()
        return controller.get()
    }

    /** Recreates [activity] as a rotation does, its fragments restored from saved state; returns the new one. */
    fun recreate(activity: Activity): Activity =
        controllers.first { it.get() === activity }.recreate().get().also { idle() }

    /** Runs the main looper until it is idle, letting background work post back. */
    fun idle(rounds: Int = 20) {
        repeat(rounds) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(25)
        }
        ShadowLooper.idleMainLooper()
    }

    /**
     * Runs the main looper until [condition] holds: what a background call brings (a request seen by the
     * stand-in, a started activity, a stored value, a shown text). Fails naming [what] after [seconds],
     * with what the condition last threw (a screen not yet there reads as "not yet").
     * [tick]: milliseconds that the main looper's clock moves on each round, for delayed posts and frames.
     */
    fun await(what: String, seconds: Int = 60, tick: Long = 0, condition: () -> Boolean) {
        val end = System.nanoTime() + seconds * 1_000_000_000L
        var thrown: Throwable? = null
        while (!(try { condition() } catch (e: Exception) { thrown = e; false })) {
            if (System.nanoTime() > end) throw AssertionError("waited ${seconds} s for $what", thrown)
            if (tick > 0) ShadowLooper.idleMainLooper(tick, java.util.concurrent.TimeUnit.MILLISECONDS)
            idle(2)
        }
    }

    /**
     * A stored, unexpired session of [account] that the stand-in issued, cookies answered and the
     * lock turned off: launch routes to MainActivity. [pushRegistered]: the device already has its
     * push token; otherwise notifications are off, so no push registration starts.
     */
    fun signedIn(account: State.Account = backend.state.account(State.PATIENT_EMAIL), pushRegistered: Boolean = false): State.Account {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val tokens = arrayOfNulls<String>(2)
        val session = backend.state.issueSession(account, tokens)
        val expires = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("GMT") }.format(Date(session.expiresAt))
        context.getSharedPreferences("access_prefs", Context.MODE_PRIVATE).edit()
            .putString("access_token", tokens[0]).putString("refresh_token", tokens[1])
            .putString("expiry_date", expires).putString("referenceNumber", account.referenceNumber)
            .putBoolean("acceptedTermsAndConditions", account.acceptedTermsAndConditions)
            .putBoolean("acceptedAnyTermsAndConditions", account.acceptedAnyTermsAndConditions)
            .putInt("profileCompletionStatus", account.profileCompletionStatus).commit()
        context.getSharedPreferences("iubenda_cmp_consent", Context.MODE_PRIVATE).edit().putBoolean("consentGiven", true).commit()
        context.getSharedPreferences(CacheKeys.SECURITY_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean("shouldShowLock", false).commit()
        if (pushRegistered) {
            context.getSharedPreferences("fcmSharedPreferences", Context.MODE_PRIVATE).edit().putString("fcmToken", "fcm-1").commit()
        } else {
            shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        }
        return account
    }

    /** The seeded patient signed in and launched to Main, then [tab] tapped on its bottom bar. */
    fun mainOnTab(tab: Int, rounds: Int = 20): com.syrolio.activities.MainActivity {
        signedIn()
        val main = follow(launch()) as com.syrolio.activities.MainActivity
        main.findViewById<View>(tab).performClick()
        idle(rounds)
        return main
    }

    /** Follows the activities that [from] started, one after another; returns the last one shown. */
    fun follow(from: Activity): Activity {
        val launcher = from.packageManager.getLaunchIntentForPackage(from.packageName)!!.component!!.className
        var current = from
        while (true) {
            // The first start, and the launch screen's (it always goes on), may wait on the stand-in's answer
            // (the splash's configuration).
            if (current === from || current.javaClass.name == launcher) {
                val shown = current
                await("an activity that ${shown.javaClass.simpleName} starts") {
                    shadowOf(shown).peekNextStartedActivity() != null || shadowOf(shown.application).peekNextStartedActivity() != null
                }
            }
            val next = shadowOf(current).nextStartedActivity ?: shadowOf(current.application).nextStartedActivity ?: return current
            if (next.component == null) return current
            current = start(next)
        }
    }

    /** The texts on the activity's screen: views' texts and Compose semantics texts, in order. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is ViewRootForTest) collect(v.semanticsOwner.unmergedRootSemanticsNode, out)
            if (v is TextView && !v.text.isNullOrBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotBlank()) out += it.text }
        node.children.forEach { collect(it, out) }
    }

    /** Draws the activity's window into a PNG file (Robolectric's native graphics). */
    fun screenshot(activity: Activity, file: File): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    override fun close() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        System.clearProperty(BackendHostInterceptor.PROPERTY)
        backend.stop()
    }
}
