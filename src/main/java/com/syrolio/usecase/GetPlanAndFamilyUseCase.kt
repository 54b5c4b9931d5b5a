/*
 * Fetches the plan and the family from the sign-up repository together and returns them as one
 * pair, delivered on the UI scheduler. The instance method runs both requests through Single.zip,
 * and the companion function builds the same pair from values the caller already has.
 */
package com.syrolio.usecase

import androidx.core.util.Pair
import com.syrolio.helpers.SchedulerProvider
import com.syrolio.webservice.entities.DcaFamily
import com.syrolio.webservice.entities.DcaPlan
import com.syrolio.webservice.repository.SignUpRepository
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject

class GetPlanAndFamilyUseCase @Inject constructor(
        private val signUpRepository: SignUpRepository,
        private val schedulerProvider: SchedulerProvider) : UseCase.RequestUseCase0<Pair<DcaPlan, DcaFamily>> {

    /**
     * Zip emits only after both Singles succeed; if either one errors, the combined Single errors
     * and no pair is produced.
     */
    override fun getSingle(): Single<Pair<DcaPlan, DcaFamily>> {
        return Single
                .zip(
                        signUpRepository.patientPlan, signUpRepository.family,
                        BiFunction { plan: DcaPlan, family: DcaFamily ->
                            Pair.create(
                                    plan,
                                    family
                            )
                        }
                )
                .observeOn(schedulerProvider.ui())
    }

    companion object {
        @JvmStatic
        fun pairPlanAndFamily(plan: DcaPlan, family: DcaFamily): Pair<DcaPlan, DcaFamily> = Pair.create(plan, family)
    }
}
