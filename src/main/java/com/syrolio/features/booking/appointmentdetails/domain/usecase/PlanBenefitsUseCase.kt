/*
 * Produces plain-text plan benefits for a user. The primary user's benefits come from the
 * in-memory cache, and any other user's come from the repository. Both pass through the same
 * mapper.
 */
package com.syrolio.features.booking.appointmentdetails.domain.usecase

import android.text.Html
import com.syrolio.features.booking.appointmentdetails.data.repo.AppointmentDetailsRepo
import com.syrolio.features.booking.appointmentdetails.ui.model.PlanBenefitData
import com.syrolio.managers.InMemoryCacheManager
import com.syrolio.webservice.entities.DcaPlanBenefit
import javax.inject.Inject

/**
 * UseCase that implements the business logic of the plan benefits.
 */

class PlanBenefitsUseCase @Inject constructor(
    private val repo: AppointmentDetailsRepo
) {

    /**
     * Keeps only entries whose typeText exactly equals "Passive" (case-sensitive); null or other
     * types are dropped, and order is kept.
     */
    private fun mapDcaPlanBenefitToPlanBenefitData(dcaPlanBenefits: List<DcaPlanBenefit>) =
        dcaPlanBenefits.filter { it.typeText == "Passive" }.map {
            PlanBenefitData(
                it.name, it.text?.run {
                    // Renders the HTML to plain text, with markup stripped; a null text becomes an
                    // empty string.
                    Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT).toString()
                }.orEmpty()
            )
        }

    suspend fun getPlanBenefits(currentUserId: String, primaryUserId: String): List<PlanBenefitData>? {

        return if (currentUserId == primaryUserId) {
            // If the cache holds no benefits, the result is null and the repository is not
            // queried.
            InMemoryCacheManager.getInstance().getBenefits()
                ?.let { mapDcaPlanBenefitToPlanBenefitData(it) }
        } else {
            // Benefits for a user other than the primary one are always fetched from the
            // repository by currentUserId.
            mapDcaPlanBenefitToPlanBenefitData(
                repo.getPlanBenefitsByPatientId(
                    currentUserId
                )
            )
        }
    }
}
