package com.syrolio.features.featuretoggle.data

import io.reactivex.Single

/**
 * Remote feature flags, persisted on the device.
 */
interface FeatureManager {
    /**
     * Every persisted flag that names a known feature.
     */
    val features: Map<Feature, Boolean>

    fun isFeatureEnabled(feature: Feature): Boolean

    /**
     * Fetches the flags from the server and persists them.
     */
    fun refreshPersistedFeatures(): Single<Unit>

    fun setFeature(feature: Feature, enabled: Boolean)
}
