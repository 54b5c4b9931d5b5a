/*
 * Offers the repository's My Health landing data as a request with no parameters, keeping only its
 * top-level section list.
 */
package com.syrolio.usecase.myhealth

import com.syrolio.models.myhealth.landingpage.MyHealth
import com.syrolio.usecase.UseCase
import com.syrolio.webservice.repository.MyHealthRepository
import io.reactivex.Single
import javax.inject.Inject

/** The top-level sections of the My Health landing page. */
class GetMyHealthSectionsUseCase @Inject constructor(
    private val repository: MyHealthRepository
) : UseCase.RequestUseCase0<List<MyHealth.Section>> {

    /**
     * Repository errors pass through the map unchanged.
     */
    override fun getSingle(): Single<List<MyHealth.Section>> =
        repository.myHealthSections.map { it.sections }
}
