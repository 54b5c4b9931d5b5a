package com.syrolio.managers

import com.syrolio.features.featuretoggle.data.Feature
import com.syrolio.webservice.entities.Configuration
import com.syrolio.webservice.repository.CachedConfigurationRepository
import com.syrolio.webservice.utils.ServerConstants
import io.reactivex.Single
import java.util.Locale
import java.util.Objects
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single shared instance, so every caller reads configuration through the same cached
 * repository.
 */
@Singleton
class ConfigurationManager @Inject constructor (
        /** Endpoint wrapper for get configuration */
        private val cachedConfigurationRepository: CachedConfigurationRepository
)
: ConfigurationManagerContract
{
    //<editor-fold defaultstate="collapsed" desc="Methods">

    /**
     * Get the [Configuration] from the cached repository
     *
     * @return [Single]  which emits the [Configuration] object
     */
    override fun getConfiguration(): Single<Configuration>
    {
        return cachedConfigurationRepository.configuration
            // If it fails, assume we have nothing in cache and fall back to the default configuration.
            .doOnError { Objects.toString(ServerConstants.DEFAULT_CONFIG) }
            // Return a default configuration rather than an error
            .onErrorReturn { ServerConstants.DEFAULT_CONFIG }
    }

    /**
     * Parses the configuration getting the feature toggles.
     *
     * Note that it goes through [getConfiguration]
     *
     * @return [Single] which emits the map of feature, toggle (On/Off)
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun getFeatureToggles(): Single<Map<Feature, Boolean>>
    {
        // Repository failures are already replaced by the default configuration upstream, so this
        // emits the default's toggles, not an error.
        return getConfiguration().map { it.features }
    }

    override fun getVideoProvider(): Single<String>
    {
        // Locale.ROOT keeps the lowercasing independent of the device language, e.g. "ABC" always
        // becomes "abc".
        return getConfiguration().map { it.video.provider.lowercase(Locale.ROOT) }
    }

    /**
     * Forces a refresh to the cache of the configuration
     *
     * @return [Single] which emits the [Configuration] object refreshed
     */
    override fun refreshConfiguration(): Single<Configuration>
    {
            // A failed refresh still emits the default configuration, so subscribers cannot detect
            // that failure through onError.
            return cachedConfigurationRepository.refreshConfiguration()
                // If it fails, assume no internet and fall back to the default configuration.
                .doOnError { Objects.toString(ServerConstants.DEFAULT_CONFIG) }
                // Return a default configuration rather than an error
                .onErrorReturn { ServerConstants.DEFAULT_CONFIG }
    }

    //</editor-fold>

    companion object {
        /**
         * Both error paths answer with the default configuration.
         */
        @JvmStatic
        fun onConfigurationLoadError(error: Throwable): Configuration = ServerConstants.DEFAULT_CONFIG

        @JvmStatic
        fun onConfigurationRefreshError(error: Throwable): Configuration = ServerConstants.DEFAULT_CONFIG

        /**
         * The Rx callbacks of the chains above: each passes the value to the Kotlin lambda.
         */
        @JvmStatic
        fun acceptConfiguration(value: Any?, callback: (Any?) -> Any?) {
            callback(value)
        }

        @JvmStatic
        fun acceptConfigurationUpdate(value: Any?, callback: (Any?) -> Any?) {
            callback(value)
        }

        @JvmStatic
        fun mapConfiguration(value: Any?, callback: (Any?) -> Any?): Any? = callback(value)

        @JvmStatic
        fun mapConfigurationUpdate(value: Any?, callback: (Any?) -> Any?): Any? = callback(value)
    }
}
