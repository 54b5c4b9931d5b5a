/*
 * Contract that takes gender, title and country names with a contact details object and returns a
 * Completable.
 */
package com.syrolio.usecase

import com.syrolio.webservice.entities.DcaContactDetails
import io.reactivex.Completable

interface CompleteContactDetailsUseCase {
    data class Parameters(
        val genderName: String,
        val titleName: String,
        val countryName: String,
        val contactDetails: DcaContactDetails,
    )

    fun execute(parameters: Parameters): Completable
}
