package com.syrolio.activities.partnerportal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.view.View
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.syrolio.R
import com.syrolio.auth.TestAndroidKeyStore
import com.syrolio.auth.nextStarted
import com.syrolio.auth.waitForText
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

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

/** Launcher → Welcome → "Log in" with [email] and the seeded password, as a person does (cookies answered): the login screen. */
fun AppDriver.logIn(compose: ComposeTestRule, email: String): Activity {
    ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("iubenda_cmp_consent", Context.MODE_PRIVATE)
        .edit().putBoolean("consentGiven", true).commit()
    val welcome = follow(launch())
    welcome.findViewById<View>(R.id.login_btn).performClick()
    return submitLogin(compose, start(shadowOf(welcome).nextStartedActivity), email)
}

/** Types [email] and the seeded password on the [login] screen and taps "Log in": that screen. */
fun AppDriver.submitLogin(compose: ComposeTestRule, login: Activity, email: String): Activity {
    compose.onNodeWithTag("LoginScreenEmailEditText").performTextReplacement(email)
    compose.onNodeWithTag("LoginScreenPasswordEditText").performTextReplacement(State.SEED_PASSWORD)
    compose.onNodeWithContentDescription("LoginScreenLoginButton").performClick()
    return login
}

/** [logIn], then the PIN that the lock asks a new sign-in to choose (no fingerprint hardware): the screen that opens next, Main. */
fun AppDriver.signInThroughLogin(compose: ComposeTestRule, email: String): Activity =
    throughLock(compose) { logIn(compose, email) }

/** Whatever [loggedIn] does to sign in, then the PIN chosen on the lock that it opens: the screen that opens next. */
fun AppDriver.throughLock(compose: ComposeTestRule, loggedIn: () -> Activity): Activity {
    val context = ApplicationProvider.getApplicationContext<Context>()
    TestAndroidKeyStore.install()
    Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
    val lock = start(compose.nextStarted(this, loggedIn()))
    compose.waitForText(this, lock.getString(R.string.security))
    compose.onNodeWithText(lock.getString(R.string.ok)).performClick()
    repeat(2) {
        "2580".forEach { compose.onNodeWithText(it.toString(), useUnmergedTree = true).performClick(); compose.waitForIdle() }
    }
    return start(compose.nextStarted(this, lock))
}
