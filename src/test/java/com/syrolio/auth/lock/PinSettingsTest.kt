/*
 * Checks that the profile's PIN switch opens the lock screen for a result in DISABLE_PIN or
 * ENABLE_PIN mode, and that the shouldShowLock flag in the security preferences follows once the
 * right PIN is entered. switchPin carries out one round: it taps the switch and builds the
 * requested LockActivity by hand from the captured intent. It then types the PIN, hands the lock's
 * result code back to the profile and tears the lock down. The test seeds a session and the PIN
 * 1397 first, then turns the lock off and on again, in that order.
 */
package com.syrolio.auth.lock

import android.content.Context
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.syrolio.R
import com.syrolio.auth.TestAndroidKeyStore
import com.syrolio.auth.biometric.LockStep
import com.syrolio.auth.lock.ui.LockActivity
import com.syrolio.auth.waitForText
import com.syrolio.datastore.keystore.KeyStoreRepositoryImpl
import com.syrolio.managers.utils.CacheKeys
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/** The profile's PIN switch: turning the lock off or on asks for the PIN first. */
@RunWith(RobolectricTestRunner::class)
class PinSettingsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter, so each assertion reads the security preferences after the profile has handled the
     * lock's result.
     */
    private val security get() = context.getSharedPreferences(CacheKeys.SECURITY_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)

    /** Opens the profile, taps the PIN switch, and enters [pin] on the lock screen it opens for [step]. */
    private fun AppDriver.switchPin(step: LockStep, pin: String) {
        val profile = start(Intent().setClassName(context, "com.syrolio.activities.profile.ProfileInfoActivity_"))
        profile.findViewById<View>(R.id.pin_toggle).performClick()
        val request = shadowOf(profile).nextStartedActivityForResult
        // The pinMode extra names the step the profile asked for; a mismatch means the switch was
        // in the other state than the test expects.
        assertEquals(step, request.intent.getSerializableExtra("pinMode"))
        // Built directly with Robolectric instead of through the driver, so the test keeps the
        // controller and can destroy the lock at the end of the round.
        val screen = Robolectric.buildActivity(LockActivity::class.java, request.intent).setup()
        val lock = screen.get()
        compose.waitForText(lock.getString(R.string.enter_pin_code))
        pin.forEach { compose.onNodeWithText(it.toString(), useUnmergedTree = true).performClick(); compose.waitForIdle() }
        compose.waitUntil(30_000) { lock.isFinishing }
        // Feeding the lock's result code back to the profile is what lets it act on the PIN check;
        // without this the preference would not change.
        shadowOf(profile).receiveResult(request.intent, shadowOf(lock).resultCode, null)
        // The lock is torn down so it is no longer live when the next round opens a new one.
        screen.pause().stop().destroy()
    }

    @Test
    fun the_pin_switch_turns_the_lock_off_and_on_after_the_pin() {
        TestAndroidKeyStore.install()
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        AppDriver().use { d ->
            val tokens = arrayOfNulls<String>(2)
            d.backend.state.issueSession(d.backend.state.account(State.PATIENT_EMAIL), tokens)
            val access = context.getSharedPreferences("access_prefs", Context.MODE_PRIVATE)
            access.edit().putString("access_token", tokens[0]).putString("refresh_token", tokens[1]).commit()
            KeyStoreRepositoryImpl(access).save("PIN_CODE", "1397")

            d.switchPin(LockStep.DISABLE_PIN, "1397")
            // Each default is the opposite of the expected value, so a missing key fails the
            // assertion.
            assertFalse(security.getBoolean("shouldShowLock", true))
            // The same PIN turns the lock back on, so both directions of the switch are checked in
            // one session.
            d.switchPin(LockStep.ENABLE_PIN, "1397")
            assertTrue(security.getBoolean("shouldShowLock", false))
        }
    }
}
