package com.syrolio.usecase

import com.syrolio.managers.CountriesManagerContract
import com.syrolio.models.CountryPhonePrefixes
import io.reactivex.Single
import javax.inject.Inject

class GetCountryPhonePrefixesUseCase @Inject constructor(
    private val countriesManager: CountriesManagerContract
) : UseCase.RequestUseCase0<CountryPhonePrefixes> {

    /**
     * Items from fetchCountries are discarded. Only its completion or error decides whether the
     * prefixes are emitted.
     */
    override fun getSingle(): Single<CountryPhonePrefixes> =
        countriesManager.fetchCountries()
            .ignoreElements()
            .andThen(getFormattedCountries())

    private fun getFormattedCountries(): Single<CountryPhonePrefixes> {
        val longFormat = countriesManager.getPhonePrefixesLongFormat()
        val shortFormat = countriesManager.getPhonePrefixesShortFormat()
        val countryCode = countriesManager.getPhoneCountryCodes()

        // Each !! throws when any list is null, at the moment single is read rather than as a
        // stream error.
        return Single.just(CountryPhonePrefixes(longFormat!!, shortFormat!!, countryCode!!))
    }


}
