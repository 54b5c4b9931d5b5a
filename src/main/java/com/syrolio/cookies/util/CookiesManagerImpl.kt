/*
 * Wraps the static IubendaCMP consent SDK behind CookiesManager. Construction at once initializes
 * the SDK with a CSS asset, whose color token is filled in, and the bundled JSON config, so the
 * other methods run on a configured SDK. They forward to SDK calls and convert between its
 * string-keyed purpose maps and CookiesPurpose keys.
 */
package com.syrolio.cookies.util

import android.content.Context
import com.syrolio.cookies.R
import com.syrolio.cookies.util.model.CookiesLocalPreferences
import com.syrolio.cookies.util.model.mapToCookiesLocalPreferences
import com.iubenda.iab.IubendaCMP
import com.iubenda.iab.IubendaCMPConfig
import com.iubenda.iab.internal.data.StorePreferences
import com.iubenda.iab.model.BannerPosition
import javax.inject.Inject

internal class CookiesManagerImpl @Inject constructor(
    applicationContext: Context,
    config: CookiesConfig,
) : CookiesManager {

    private val config = config

    /**
     * Runs inside the constructor, so creating this class reads an asset and configures the SDK;
     * an asset read error escapes the constructor.
     */
    init {
        initialize(applicationContext)
    }

    override fun clearCookiesData() {
        IubendaCMP.clearData()
    }

    override fun editCookiesPreferences(context: Context) {
        IubendaCMP.openPreferences(context)
    }

    override fun getPreferences(): CookiesLocalPreferences =
        mapToCookiesLocalPreferences(IubendaCMP.getUserPreferences().purposes)

    /**
     * True if the SDK reports overall consent, or if only the necessary purpose (id 1) is enabled.
     */
    override fun hasConsent(): Boolean =
        IubendaCMP.isConsentGiven() || IubendaCMP.isPurposeEnabled(NECESSARY_PURPOSE_ID)

    override fun savePreferences(preferences: CookiesLocalPreferences) {
        // A null or empty map is ignored and leaves stored consent untouched; otherwise enum keys
        // become their string ids, e.g. MARKETING to "5".
        if (!preferences.purposes.isNullOrEmpty()) {
            val cookiesPreferences = StorePreferences().apply {
                this.purposes = preferences.purposes.map {
                    it.key.id to it.value
                }.toMap()
            }

            clearCookiesData()
            IubendaCMP.setStorePreferences(cookiesPreferences)
        }
    }

    override fun showCookiesBanner(context: Context) {
        IubendaCMP.askConsent(context)
    }

    private fun getCssContent(context: Context): String {
        val primaryColorHex = getHexColor(context)
        // use closes the reader even when reading fails; replace swaps every PRIMARY_COLOR token
        // in the stylesheet for the hex string.
        return context.assets.open(CSS_FILE_NAME).bufferedReader().use {
            it.readText().replace(PRIMARY_COLOR_PLACEHOLDER, primaryColorHex)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun getHexColor(context: Context): String {
        // Fixed primary color, RGB only
        return "#%06X".format(0x007D7A)
    }

    /**
     * Built from constants plus config.isFullScreen, the only setting a caller controls.
     */
    private fun initialize(context: Context) {
        val cssContent = getCssContent(context)
        IubendaCMP.initialize(
            context,
            IubendaCMPConfig.builder()
                .gdprEnabled(false)
                .siteId(SITE_ID)
                .cookiePolicyId(COOKIE_POLICY_ID)
                .forceConsent(true)
                .googleAds(true)
                .applyStyles(false)
                .preventDismissWhenLoaded(true)
                .bannerPosition(BannerPosition.BOTTOM)
                .portraitHeight(PORTRAIT_HEIGHT)
                .isFullScreen(config.isFullScreen)
                .jsonResource(R.raw.cookies_config)
                .cssContent(cssContent)
                .build(),
        )
    }

    private companion object {
        const val NECESSARY_PURPOSE_ID = 1
        const val SITE_ID = "SITE_ID_PLACEHOLDER"
        const val COOKIE_POLICY_ID = "COOKIE_POLICY_ID_PLACEHOLDER"
        const val PORTRAIT_HEIGHT = 360
        const val PRIMARY_COLOR_PLACEHOLDER = "PRIMARY_COLOR"
        const val CSS_FILE_NAME = "css/cookies_css_style.css"
    }
}
