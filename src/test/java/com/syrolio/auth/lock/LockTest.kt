/*
 * Drives the PIN lock screen end to end under Robolectric and the Compose test rule: choosing and
 * confirming a PIN after login, unlocking a stored session, logging out after three wrong PINs,
 * and changing the PIN from the profile. Most tests seed the stub backend and the access
 * preferences with a session and a PIN through signedInWithPin. They then type digits on the PIN
 * pad and check which activity starts next and what the key store repository holds. setUp must run
 * before any activity starts, because it installs the test key store, turns biometrics off and
 * marks cookie consent as given.
 */
package com.syrolio.auth.lock

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.syrolio.R
import com.syrolio.auth.TestAndroidKeyStore
import com.syrolio.auth.nextStarted
import com.syrolio.auth.waitForText
import com.syrolio.stub.backend.State
import com.syrolio.auth.biometric.LockStep
import com.syrolio.auth.lock.ui.LockActivity
import com.syrolio.auth.login.ui.LoginActivity
import com.syrolio.datastore.keystore.KeyStoreRepositoryImpl
import com.syrolio.managers.NavigationManager
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

@RunWith(RobolectricTestRunner::class)
class LockTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter, so each use reads the preferences afresh; signedInWithPin writes the tokens into
     * this file and the three-wrong-PINs test reads the access token back from it.
     */
    private val accessPrefs get() = context.getSharedPreferences("access_prefs", Context.MODE_PRIVATE)
    /**
     * A new repository over the access preferences on each use; the tests compare its PIN_CODE
     * entry with the digits they typed.
     */
    private val pinStore get() = KeyStoreRepositoryImpl(accessPrefs)

    @Before
    fun setUp() {
        // Installed before anything touches the key store, so KeyStoreRepositoryImpl has a key
        // store to work with under Robolectric.
        TestAndroidKeyStore.install()
        // No fingerprint hardware: the lock falls back to the PIN pad.
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        // Consent is marked as given up front; CookieConsentTest shows that Login then shows no
        // banner over the screens these tests drive.
        context.getSharedPreferences("iubenda_cmp_consent", Context.MODE_PRIVATE).edit().putBoolean("consentGiven", true).commit()
    }

    /** A session the backend knows, and a PIN chosen earlier. */
    private fun AppDriver.signedInWithPin(pin: String) {
        // issueSession fills this two-slot array: slot 0 receives the access token and slot 1 the
        // refresh token, as the next line stores them.
        val tokens = arrayOfNulls<String>(2)
        backend.state.issueSession(backend.state.account(State.PATIENT_EMAIL), tokens)
        accessPrefs.edit().putString("access_token", tokens[0]).putString("refresh_token", tokens[1]).commit()
        // The PIN is written through the same repository the lock reads, so the lock screen asks
        // to enter a PIN instead of choosing one.
        pinStore.save("PIN_CODE", pin)
    }

    /**
     * Clicks one keypad key per character, in order, searching the unmerged tree for the digit
     * text, and waits for idle after each key so the lock handles it before the next; "2580" makes
     * four clicks.
     */
    private fun type(pin: String) = pin.forEach {
        compose.onNodeWithText(it.toString(), useUnmergedTree = true).performClick()
        compose.waitForIdle()
    }

    @Test
    fun after_login_a_pin_is_chosen_confirmed_and_kept_then_main_opens() {
        AppDriver().use { d ->
            val lock = d.start(Intent(context, LockActivity::class.java).putExtra("keyNavigateFromLogin", true))
            compose.waitForText(lock.getString(R.string.security))
            compose.onNodeWithText(lock.getString(R.string.ok)).performClick()
            type("2580")
            compose.waitForText(lock.getString(R.string.confirm_pin_code))
            type("2580")
            // Typing the same four digits twice confirms the PIN; the next started activity must
            // be the main screen, and only then is the stored PIN checked.
            assertEquals("com.syrolio.activities.MainActivity", compose.nextStarted(lock).component!!.className)
            assertEquals("2580", pinStore.get("PIN_CODE"))
        }
    }

    @Test
    fun stored_session_unlocks_with_the_pin() {
        AppDriver().use { d ->
            d.signedInWithPin("1397")
            // launch starts the app as from the launcher; follow moves to what it opens, which
            // with a session and a stored PIN must be the lock screen.
            val lock = d.follow(d.launch())
            assertEquals(LockActivity::class.java, lock.javaClass)
            compose.waitForText(lock.getString(R.string.enter_pin_code))
            type("1397")
            // Passes once the lock either finishes or starts another screen; which screen is not
            // asserted, only that the right PIN lets it move on within 30 seconds.
            compose.waitUntil(30_000) { lock.isFinishing || shadowOf(lock).nextStartedActivity != null }
        }
    }

    @Test
    fun three_wrong_pins_log_out_and_login_says_why() {
        AppDriver().use { d ->
            d.signedInWithPin("1397")
            val lock = d.follow(d.launch())
            compose.waitForText(lock.getString(R.string.enter_pin_code))
            // Three different wrong four-digit PINs in a row; after the third the session ends.
            type("1111")
            type("2222")
            type("3333")
            // The logout goes to Login with the action actionLogout, and Login, once started,
            // shows the too-many-attempts title.
            val login = compose.nextStarted(lock)
            assertEquals(LoginActivity::class.java.name, login.component!!.className)
            assertEquals("actionLogout", login.getStringExtra("action"))

            val shown = d.start(login)
            compose.waitForText(shown.getString(R.string.too_many_bad_attempts_error_title))
            // After the logout no access token is left in the access preferences.
            assertNull(accessPrefs.getString("access_token", null))
        }
    }

    @Test
    fun change_pin_from_profile_checks_the_old_one_then_keeps_the_new_one() {
        AppDriver().use { d ->
            d.signedInWithPin("1397")
            // A plain activity set up only so NavigationManager has something to start the lock
            // from; the intent it starts for a result is then read back and launched.
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            NavigationManager.openLockActivity(host, LockStep.CHANGE_PIN_STEP1)
            val lock = d.start(shadowOf(host).nextStartedActivityForResult.intent)
            compose.waitForText(lock.getString(R.string.enter_pin_code))
            // The old PIN must match before the lock asks to choose a new one.
            type("1397")
            compose.waitForText(lock.getString(R.string.choose_pin_code))
            type("4680")
            compose.waitForText(lock.getString(R.string.confirm_pin_code))
            type("4680")
            compose.waitUntil(30_000) { lock.isFinishing }
            // The lock reports RESULT_OK to its caller, and the new PIN has replaced the old one
            // in the store.
            assertEquals(Activity.RESULT_OK, shadowOf(lock).resultCode)
            assertEquals("4680", pinStore.get("PIN_CODE"))
        }
    }
}
