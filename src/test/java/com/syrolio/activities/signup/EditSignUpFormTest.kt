package com.syrolio.activities.signup

import android.app.NotificationManager
import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.syrolio.R
import com.syrolio.customcontrols.DcaGreyEditText
import com.syrolio.managers.utils.CacheKeys
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class EditSignUpFormTest {

    @Test
    fun pending_sign_up_details_changed_from_get_started_are_sent_and_stored() {
        AppDriver().use { d ->
            val account = d.backend.state.account(State.PATIENT_EMAIL)!!
            account.validationState = "Unvalidated"
            account.profile["activationCode"] = "VCH-5678"
            signedIn(d, account)
            val main = d.follow(d.launch())
            main.findViewById<View>(R.id.update_personal_details).performClick()
            val form = d.start(shadowOf(main).nextStartedActivity)
            assertEquals(EditSignUpFormActivity::class.java, form.javaClass)
            assertEquals("Alex", form.findViewById<DcaGreyEditText>(R.id.name_edit_text).selectedValue)

            form.findViewById<DcaGreyEditText>(R.id.surname_edit_text).setPreselectedValue("Morgan-Reid")
            form.findViewById<View>(R.id.signup_complete_button).performClick()
            d.idle()

            assertTrue(d.backend.requests().contains("POST /api/patient/signup/updateCreateAccountRequest"))
            assertEquals("Morgan-Reid", account.profile["surname"])
            assertEquals("Alex", account.profile["firstName"])
            assertEquals("1985-06-15T00:00:00", account.profile["dateOfBirth"])
            assertTrue("the form closes once the server took the change", form.isFinishing)
        }
    }

    /** A stored session of [account] whose owner turned the lock off: launch routes to MainActivity. */
    private fun signedIn(d: AppDriver, account: State.Account) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val tokens = arrayOfNulls<String>(2)
        val session = d.backend.state.issueSession(account, tokens)
        val expires = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("GMT") }.format(Date(session.expiresAt))
        context.getSharedPreferences("access_prefs", Context.MODE_PRIVATE).edit()
            .putString("access_token", tokens[0]).putString("refresh_token", tokens[1])
            .putString("expiry_date", expires).putString("referenceNumber", account.referenceNumber).commit()
        context.getSharedPreferences("iubenda_cmp_consent", Context.MODE_PRIVATE).edit().putBoolean("consentGiven", true).commit()
        context.getSharedPreferences(CacheKeys.SECURITY_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean("shouldShowLock", false).commit()
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
    }
}
