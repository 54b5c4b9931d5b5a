/*
 * Looks up a gender, a title ID and a country by name through three managers, writes their IDs
 * into the caller's contact details, then submits that object through the profile completion
 * manager. Single.zip waits for all three lookups before the zipper runs. The IDs are written
 * inside the zipper, so the submit step sees the updated object.
 */
package com.syrolio.usecase

import com.syrolio.managers.CountriesManagerContract
import com.syrolio.managers.GendersManagerContract
import com.syrolio.managers.ProfileCompletionManagerContract
import com.syrolio.managers.TitlesManagerContract
import com.syrolio.webservice.entities.DcaCountry
import com.syrolio.webservice.entities.DcaGender
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class CompleteContactDetailsUseCaseImpl @Inject constructor(
    private val gendersManager: GendersManagerContract,
    private val titlesManager: TitlesManagerContract,
    private val countriesManager: CountriesManagerContract,
    private val profileCompletionManager: ProfileCompletionManagerContract,
    val disposable: CompositeDisposable
) : CompleteContactDetailsUseCase {

    companion object {
        private fun applyContactDetails(
            parameters: CompleteContactDetailsUseCase.Parameters,
            gender: DcaGender,
            titleId: Int,
            country: DcaCountry
        ) {
            // Mutates the caller's object in place, so the new IDs stay there even if submission
            // later fails.
            with(parameters.contactDetails) {
                this.gender = gender.genderId
                this.title = titleId
                this.countryId = country.countryId
            }
        }
    }

    override fun execute(parameters: CompleteContactDetailsUseCase.Parameters): Completable {
        // If any lookup errors, zip errors at once, the zipper never runs and nothing is
        // submitted.
        return Single.zip(
            gendersManager.getGenderByNameSingle(parameters.genderName),
            titlesManager.getTitleIdByTitleName(parameters.titleName),
            countriesManager.getCountryByName(parameters.countryName),
        ) { gender: DcaGender, titleId: Int, country: DcaCountry ->
            applyContactDetails(parameters, gender, titleId, country)
        }.flatMapCompletable {
            // The Unit emitted by zip is ignored, and the submit step relies only on the mutation
            // done in the zipper.
            profileCompletionManager.completeContactDetails(parameters.contactDetails)
        }
    }
}
