/*
 * Stores feature flags as boolean entries keyed by feature name. It offers single and bulk writes
 * plus lookups, all through the inherited preference helpers.
 */
package com.syrolio.sharedpreferences.feature

import android.content.SharedPreferences
import com.syrolio.sharedpreferences.BaseSharedPreferences
import javax.inject.Inject
import javax.inject.Named

class FeatureToggleSharedPreferences @Inject constructor(
    @Named("featureTogglePreferences")
    sharedPrefs: SharedPreferences
) :
    BaseSharedPreferences(sharedPrefs), FeatureToggleSharedPreferencesContract {

    override fun isFeatureEnabled(name: String): Boolean =
        getBoolean(name)

    /**
     * Tells an unset flag apart from one stored as false, which isFeatureEnabled alone cannot do.
     */
    override fun hasFeature(key: String) = contains(key)

    override fun setFeature(name: String, enabled: Boolean) {
        saveBoolean(name, enabled)
    }

    override fun setFeatures(features: Map<String, Boolean>) {
        // Every flag is put into the one editor handed to saveAll. Keys not in the map are not
        // touched by this loop.
        saveAll { editor ->
            for ((key, value) in features) {
                editor.putBoolean(key, value)
            }
        }
    }

    override fun getAllFeatures(): MutableMap<String, Boolean?> {
        return getAll()
    }
}
