/*
 * Manages the signed-in session for the app. setupAnalyticsAndUser identifies the user with
 * Amplitude, pushes Braze attributes, caches plan benefits, sends login events and finally records
 * the user id in memory. logout undoes this: it resets the consent flag, clears user caches,
 * preferences, access info, the in-memory id and Amplitude properties, then runs
 * logoutUserSilently for the wider cache wipe and removes the keystore entry last.
 * getLoggedInUserId returns null until setupAnalyticsAndUser has finished and again after logout.
 */
package com.syrolio.managers

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentManager
import com.syrolio.analytics.amplitude.AmplitudeManager
import com.syrolio.analytics.amplitude.LoginServiceEventBuilder
import com.syrolio.analytics.braze.BrazeManager
import com.syrolio.analytics.braze.events.LoginBrazeEventBuilder
import com.syrolio.analytics.iterate.IterateManager
import com.syrolio.managers.shared_prefs.SharedPrefManagerContractTemp
import com.syrolio.managers.utils.CacheKeys
import com.syrolio.network.model.DcaPlanBenefitDto
import com.syrolio.network.model.TrackingAndBenefitsData
import com.syrolio.network.utils.Guard
import java.security.KeyStore
import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton, one instance and its userId are shared by every injection point.
 */
@Singleton
class LoginManagerTemp @Inject constructor(
    private val application: Application,
    private val cacheManagerTemp: CacheManagerTemp,
    private val appointmentStateManagerTemp: AppointmentStateManagerTemp,
    private val sharedPrefManager: SharedPrefManagerContractTemp,
    private val securityManager: SecurityManagerContractTemp,
    private val amplitudeManager: AmplitudeManager,
    private val brazeManager: BrazeManager,
    private val loginEventBuilder: LoginBrazeEventBuilder,
    private val tokenManagerTemp: TokenManagerTemp,
    private val loginServiceEventBuilder: LoginServiceEventBuilder,
    private val iterateManager: IterateManager,
    private val fragmentManager: FragmentManager,
) : LoginManagerContractTemp {

    /**
     * Held only in memory and never persisted, so after a process restart it stays null until
     * setupAnalyticsAndUser runs again.
     */
    private var userId: String? = null


    /**
     * Writes the same list to two stores, the token manager and the cache under "benefits";
     * logoutUserSilently later nulls that cache key.
     */
    private fun cacheBenefits(benefits: List<DcaPlanBenefitDto>) {
        tokenManagerTemp.cacheBenefits(benefits)
        cacheManagerTemp.put("benefits", benefits)
    }

    /**
     * Clears the background fcm and security settings
     */
    private fun clearFcmAndSecurityPreferences() {
        // Both stores are cleared whole rather than key by key, and apply() commits
        // asynchronously.
        application.applicationContext.getSharedPreferences(
            CacheKeys.FCM_SHARED_PREFERENCES_NAME,
            Context.MODE_PRIVATE
        ).edit().apply {
            clear()
            apply()
        }
        application.applicationContext.getSharedPreferences(
            CacheKeys.SECURITY_SHARED_PREFERENCES_NAME,
            Context.MODE_PRIVATE
        ).edit().apply {
            clear()
            apply()
        }
    }

    private fun clearKeyStore() {
        // Any failure is printed and swallowed so logout can finish; if an earlier step throws,
        // the preference removals below it in this block are skipped.
        try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // An AndroidKeyStore instance must be loaded before it can be queried; null means no
            // load parameters.
            keyStore.load(null) // Load the key store
            // The containsAlias check means deleteEntry is only attempted when the entry exists.
            if (keyStore.containsAlias("DcaKeyAlias")) {
                keyStore.deleteEntry("DcaKeyAlias")
            }

            val editor: SharedPreferences.Editor = application.applicationContext
                .getSharedPreferences("access_prefs", Context.MODE_PRIVATE)
                .edit()

            // Remove keys from SharedPreferences
            editor.remove("DcaKeyAlias_encrypted")
            // The backslash escapes the dollar sign, so the key holds a literal "$" instead of
            // starting a string template.
            editor.remove("DcaKeyAlias\$_iv")

            editor.apply()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears the background login settings
     */
    private fun clearLoginPreferences() {
        // Wipes every key in this store, including isLoggedIn, which setUserLoggedOut then writes
        // back as false.
        application.applicationContext.getSharedPreferences(
            "loginSharedPreferences",
            Context.MODE_PRIVATE
        ).edit().apply {
            clear()
            apply()
        }
    }


    /**
     * Saves the login consent completion [false] value with the background login settings
     */
    private fun saveLoginPreferencesConsentCompletion() {
        application.applicationContext.getSharedPreferences(
            CacheKeys.SECURITY_SHARED_PREFERENCES_NAME,
            Context.MODE_PRIVATE
        ).edit().apply {
            putBoolean("loginPreferencesConsentCompletion", false)
            apply()
        }
    }

    /**
     * Sets the logged in [false] value with the background login settings
     */
    private fun setUserLoggedOut() {
        application.applicationContext.getSharedPreferences(
            "loginSharedPreferences",
            Context.MODE_PRIVATE
        ).edit().apply {
            putBoolean("isLoggedIn", false)
            apply()
        }
    }

    /**
     * Converts the comma separated list of benefit ids to an array of ids in the string format
     *
     * @param planBenefitIds a string of comma separated list of benefit id
     * @return an array of string containing the benefit ids
     */
    override fun getPlanBenefitIdArray(planBenefitIds: String): Array<String> {
        // The separator is comma plus space: "1, 2, 3" gives ["1","2","3"], "1,2" gives the single
        // element "1,2", and "1, 2, " gives ["1","2"] because dropLastWhile removes the trailing
        // empty piece. Empty input yields an empty array on either branch.
        return if (Guard.notNullOrEmpty(planBenefitIds)) {
            planBenefitIds.split(", ").dropLastWhile { it.isEmpty() }.toTypedArray()
        } else {
            arrayOf()
        }
    }

    /**
     * Logout silently without showing any dialogue, restoring all default, clear all cache
     */
    override fun logout() {
        // Order matters: user caches and stores are cleared, userId is dropped and analytics
        // properties are reset before the silent logout and the keystore removal.
        securityManager.saveLoginPreferencesConsentCompletion(false)
        cacheManagerTemp.put("user", null)
        cacheManagerTemp.put("bookablePatients", null)
        // This runs before logoutUserSilently, so the consent flag it later writes as false into
        // the security store is not wiped again.
        clearFcmAndSecurityPreferences()
        tokenManagerTemp.clearAccessInfo()
        userId = null
        amplitudeManager.clearAllUserProperties()
        // logoutUserSilently can also be called on its own; that path leaves userId, access info,
        // Amplitude properties and the keystore entry in place.
        logoutUserSilently()
        clearKeyStore()
    }

    /**
     * Clears login settings, storage for promo banner, appointments and other cached user data.
     */
    override fun logoutUserSilently() {
        clearLoginPreferences()
        appointmentStateManagerTemp.shouldShowJoinToast = false
        setUserLoggedOut()
        saveLoginPreferencesConsentCompletion()
        sharedPrefManager.storePromoBannerForCurrentUser(true)
        // Cached entries are cleared by storing null under each key rather than removing them.
        cacheManagerTemp.put("pastAppointments", null)
        cacheManagerTemp.put("upcomingAppointments", null)
        cacheManagerTemp.put("medicalHistory", null)
        cacheManagerTemp.put("uploads", null)
        cacheManagerTemp.put("prescriptions", null)
        cacheManagerTemp.put("benefits", null)
        cacheManagerTemp.put("accessiblePatients", null)
        cacheManagerTemp.put("nhsGpList", null)
        cacheManagerTemp.put("brand", null)
        cacheManagerTemp.put("mentalHealthBanner", null)
    }

    /**
     * Success and failure send the same event name; only the loginAttempt flag differs in
     * Amplitude, while Iterate receives the name with no outcome.
     */
    fun sendSuccessfulLoginAttemptEvent() {
        amplitudeManager.sendEventToAmplitude(
            loginServiceEventBuilder.eventName("login - login attempt")
                .loginAttempt(true)
                .build()
        )
        iterateManager.sendEventToIterate("login - login attempt", fragmentManager)

    }

    fun sendUnsuccessfulLoginAttemptEvent() {
        amplitudeManager.sendEventToAmplitude(
            loginServiceEventBuilder.eventName("login - login attempt")
                .loginAttempt(false)
                .build()
        )
        iterateManager.sendEventToIterate("login - login attempt", fragmentManager)
    }

    /**
     * userId is assigned last, so if any earlier call throws, getLoggedInUserId keeps its previous
     * value.
     */
    override suspend fun setupAnalyticsAndUser(
        referenceNumber: String,
        trackingAndBenefitsData: TrackingAndBenefitsData,
    ) {
        amplitudeManager.identify(referenceNumber)
        amplitudeManager.setUpUserProperties(trackingAndBenefitsData.amplitudeUserProperties)

        brazeManager.setAttributes(trackingAndBenefitsData.brazeUserAttributes)
        cacheBenefits(trackingAndBenefitsData.planBenefits)
        sendSuccessfulLoginAttemptEvent()
        brazeManager.sendEvent(loginEventBuilder.login().build())
        userId = trackingAndBenefitsData.user.id
    }

    /**
     * Returns null before a successful setupAnalyticsAndUser and after logout.
     */
    override fun getLoggedInUserId(): String? {
        return userId
    }

}
