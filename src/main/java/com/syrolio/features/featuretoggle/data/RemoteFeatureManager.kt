/*
 * Keeps feature flags in shared preferences, each stored under its Feature constant name. Reads
 * and writes go straight to the preferences contract. refreshPersistedFeatures fetches the toggles
 * from the configuration manager and writes each one through setFeature. Reads therefore show the
 * remote values only after that Single succeeds.
 */
package com.syrolio.features.featuretoggle.data

import com.syrolio.managers.ConfigurationManager
import com.syrolio.sharedpreferences.feature.FeatureToggleSharedPreferencesContract

import io.reactivex.Single

class RemoteFeatureManager(
    private val featureToggleSharedPreferencesContract: FeatureToggleSharedPreferencesContract,
    private val configManager: ConfigurationManager
) : FeatureManager {

    // Persisted entries whose name matches no Feature are skipped.
    override val features: Map<Feature, Boolean>
        get() = featureToggleSharedPreferencesContract.allFeatures.mapNotNull {
            // If two persisted entries resolve to the same feature, toMap keeps the later one.
            Pair(Feature.values().find { feature -> feature.name == it.key } ?: return@mapNotNull null, it.value)
        }.toMap()

    override fun isFeatureEnabled(feature: Feature) = featureToggleSharedPreferencesContract.isFeatureEnabled(feature.name)

    override fun refreshPersistedFeatures(): Single<Unit> = configManager.featureToggles.doOnSuccess { featureFlags ->
        for ((featureName, enabled) in featureFlags) {
            setFeature(featureName, enabled)
        }
    }.map { }

    override fun setFeature(feature: Feature, enabled: Boolean) =
        featureToggleSharedPreferencesContract.setFeature(feature.name, enabled)
}
