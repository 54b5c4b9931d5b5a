/*
 * Builds the phone prefix data by first waiting for the countries manager to fetch countries, then
 * reading three lists from the manager and combining them.
 */
package com.syrolio.usecase

import com.syrolio.managers.CountriesManagerContract
import com.syrolio.models.CountryPhonePrefixes
import io.reactivex.Single
import javax.inject.Inject

class GetCountryPhonePrefixesUseCase @Inject constructor(
    private val countriesManager: CountriesManagerContract
) : UseCase.RequestUseCase0<CountryPhonePrefixes> {

    /**
     * ignoreElements discards whatever the fetch emits and waits only for it to end; a fetch error
     * skips the read.
     */
    override fun getSingle(): Single<CountryPhonePrefixes> =
        countriesManager.fetchCountries()
            .ignoreElements()
            .andThen(Single.defer { getFormattedCountries() })

    private fun getFormattedCountries(): Single<CountryPhonePrefixes> {
        val longFormat = countriesManager.getPhonePrefixesLongFormat()
        val shortFormat = countriesManager.getPhonePrefixesShortFormat()
        val countryCode = countriesManager.getPhoneCountryCodes()

        // Each !! throws when any list is null; run inside Single.defer, the throw reaches the
        // subscriber as a stream error.
        return Single.just(CountryPhonePrefixes(longFormat!!, shortFormat!!, countryCode!!))
    }


}
