/*
 * Persists a single Configuration object as one JSON string under a fixed key, converting with the
 * injected Gson in both directions.
 */
package com.syrolio.sharedpreferences.config

import android.content.SharedPreferences
import com.syrolio.sharedpreferences.BaseSharedPreferences
import com.syrolio.webservice.entities.Configuration
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Named

/**
 * Uses the same named preferences store as FeatureToggleSharedPreferences, so the config key sits
 * beside the feature flags.
 */
class ConfigSharedPreferences @Inject constructor(
    @Named("featureTogglePreferences")
    sharedPrefs: SharedPreferences,

    private val gson: Gson
) : BaseSharedPreferences(sharedPrefs), ConfigSharedPreferencesContract {

    companion object {
        private const val KEY_CONFIG = "config"
    }

    /**
     * Returns null when nothing is stored; otherwise the stored JSON is parsed back into a
     * Configuration.
     */
    override fun fetchConfig(): Configuration? =
        getString(KEY_CONFIG)?.let {
            gson.fromJson(it, Configuration::class.java)
        }

    override fun saveConfig(config: Configuration) {
        // Overwrites any earlier value, so only the latest saved configuration is kept.
        saveString(KEY_CONFIG, gson.toJson(config))
    }
}
