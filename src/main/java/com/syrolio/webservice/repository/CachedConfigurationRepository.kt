/*
 * Serves the configuration from the cache key "config" when it is there; only when the cache gives
 * nothing does the inherited fetch run, and its result is then stored under that key.
 */
package com.syrolio.webservice.repository

import com.syrolio.cache.CacheManager
import com.syrolio.sharedpreferences.config.ConfigSharedPreferencesContract
import com.syrolio.webservice.entities.Configuration
import com.syrolio.webservice.retrofit.services.ConfigurationService
import io.reactivex.Single
import javax.inject.Inject

class CachedConfigurationRepository @Inject constructor(
    private val cacheManager: CacheManager,
    service: ConfigurationService,
    sharedPrefs: ConfigSharedPreferencesContract
) : ConfigurationRepository(service, sharedPrefs) {

    override fun getConfiguration(): Single<Configuration> =
        cacheManager.getOrEmptyMaybe<Configuration>("config").switchIfEmpty(
            super.getConfiguration().doOnSuccess {
                cacheManager.put("config", it)
            }
        )

    /**
     * Skips the cache read, so the parent fetch runs and its successful result overwrites the
     * cached entry.
     */
    fun refreshConfiguration(): Single<Configuration> =
        super.getConfiguration().doOnSuccess { cacheManager.put("config", it) }
}
