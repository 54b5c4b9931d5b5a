/*
 * Updates the user's address in order: look up the country by name, store the address with that
 * country's id, then reload the user. Braze gets the phone number, city and country only after all
 * three steps succeed, and the result is observed on the UI scheduler.
 */
package com.syrolio.usecase.profile

import com.syrolio.analytics.braze.BrazeManager
import com.syrolio.helpers.SchedulerProvider
import com.syrolio.managers.CountriesManager
import com.syrolio.webservice.entities.DcaAddress
import com.syrolio.webservice.entities.DcaCountry
import com.syrolio.webservice.repository.CachedUserRepository

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

open class UpdateUserAddressUseCase @Inject constructor(
  private val userRepository: CachedUserRepository,
  private val countriesManager: CountriesManager,
  private val schedulerProvider: SchedulerProvider,
  private val brazeManager: BrazeManager
) {

  private fun fetchCountryByName(countryName: String): Single<DcaCountry> {
    return countriesManager.getCountryByName(countryName)
  }

  fun updateUserAddress(address: DcaAddress, countryName: String): Completable {
    return fetchCountryByName(countryName)
        .flatMapCompletable { updateUserAddress(address, it) }
        .andThen(userRepository.refreshUser().ignoreElement())
        .doOnComplete {
          brazeManager.setPhoneNumber(address.phoneNumber)
          brazeManager.setHomeCity(address.city)
          brazeManager.setCountry(countryName)
        }
        .observeOn(schedulerProvider.ui())
  }

  private fun updateUserAddress(address: DcaAddress, country: DcaCountry): Completable {
    // This changes the caller's address object in place, so the caller sees the new countryId even
    // if the update fails.
    address.countryId = country.countryId

    return userRepository.updateUserAddress(address)
  }
}
