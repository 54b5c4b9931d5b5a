/*
 * Holds the video settings and the raw string-keyed feature toggles, and converts those toggles
 * into a map keyed by the Feature enum.
 */
package com.syrolio.managers.model

import com.syrolio.webservice.entities.toSnakeCase
import java.io.Serializable

data class Configuration(
    val video: Video,
    private val featureToggles: Map<String, Boolean>
): Serializable {

    /**
     * The map is rebuilt on every access. A toggle whose converted key matches no Feature is
     * dropped, and entries keep the source map's order.
     */
    @ExperimentalStdlibApi
    val features: Map<Feature, Boolean>
        get() {
            val result = LinkedHashMap<Feature, Boolean>()
            for ((key, isEnabled) in featureToggles) {
                // Toggle keys are matched against the enum constant names
                val currentFeature = Feature.values().firstOrNull{
                    it.name == key.toSnakeCase()
                }
                currentFeature?.let {
                    result[it] = isEnabled
                }
            }
            return result
        }

    data class Video(
        val provider: String
    ): Serializable
}
