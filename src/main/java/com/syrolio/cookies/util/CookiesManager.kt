package com.syrolio.cookies.util

import android.content.Context
import com.syrolio.cookies.util.model.CookiesLocalPreferences

/**
 * The cookie consent kept on the device and its banner.
 */
interface CookiesManager {

    fun clearCookiesData()

    fun editCookiesPreferences(context: Context)

    fun getPreferences(): CookiesLocalPreferences

    fun hasConsent(): Boolean

    fun savePreferences(preferences: CookiesLocalPreferences)

    fun showCookiesBanner(context: Context)
}
