/*
 * Carries the video provider setting and raw string-keyed feature toggles, and turns them on
 * demand into toggles keyed by Feature.
 */
package com.syrolio.webservice.entities

import com.syrolio.features.featuretoggle.data.Feature

import java.io.Serializable

data class Configuration(val video: Video, private val featureToggles: Map<String, Boolean>) : Serializable {

    // Toggles whose snake-cased key matches no Feature are skipped
    @ExperimentalStdlibApi
    val features: Map<Feature, Boolean>
        get() {
            // Rebuilt on every read, so callers get a new map each time.
            val features = mutableMapOf<Feature, Boolean>()

            featureToggles.onEach {
                // If several keys map to one Feature, the last one iterated wins.
                Feature.values().firstOrNull { feature -> feature.name == it.key.toSnakeCase() }?.let { feature ->
                    features[feature] = it.value
                }
            }

            return features
        }

    data class Video(val provider: String) : Serializable
}
