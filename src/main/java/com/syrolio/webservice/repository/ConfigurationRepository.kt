/*
 * Wraps a ConfigurationService behind the same interface and adds three things: retries, saving
 * each fetched configuration to shared preferences, and falling back to the saved copy when
 * fetching still fails.
 */
package com.syrolio.webservice.repository

import com.syrolio.sharedpreferences.config.ConfigSharedPreferencesContract
import com.syrolio.webservice.entities.Configuration
import com.syrolio.webservice.retrofit.helpers.Retry
import com.syrolio.webservice.retrofit.services.ConfigurationService
import io.reactivex.Single
import javax.inject.Inject

open class ConfigurationRepository @Inject constructor(
    private val service: ConfigurationService,
    private val sharedPrefs: ConfigSharedPreferencesContract
) : ConfigurationService {

    /**
     * Saving runs before onErrorReturn, so only a network result is saved; a fallback value read
     * from preferences is returned without being written back.
     */
    override fun getConfiguration(): Single<Configuration> =
        service.getConfiguration()
            .retryWhen(Retry.increasingDelayForMaybe())
            .doOnSuccess(sharedPrefs::saveConfig)
            .onErrorReturn(::fallbackToSavedConfiguration)

    // Falls back to the last saved configuration, rethrowing the error if none is stored
    private fun fallbackToSavedConfiguration(e: Throwable): Configuration =
        sharedPrefs.fetchConfig() ?: throw e

    companion object {
        /**
         * Makes the private fallback callable as a static method that takes the repository
         * explicitly.
         */
        @JvmStatic
        fun fallbackToSavedConfiguration(repository: ConfigurationRepository, e: Throwable): Configuration =
            repository.fallbackToSavedConfiguration(e)
    }

}
