/*
 * Supplies the home page with its banner data and its content. The banner combines a refresh of
 * upcoming appointments with a health review availability check and is observed on the UI
 * scheduler. The content comes straight from the home page repository.
 */
package com.syrolio.usecase

import com.syrolio.helpers.SchedulerProvider
import com.syrolio.models.HomePageBannerData
import com.syrolio.models.HomePageContent
import com.syrolio.webservice.entities.DcaAppointment
import com.syrolio.webservice.entities.DcaHealthReviewAvailability
import com.syrolio.webservice.repository.BookHealthReviewRepository
import com.syrolio.webservice.repository.CachedAppointmentsRepository
import com.syrolio.webservice.repository.HomePageRepository
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject

class HomePageUseCase @Inject constructor(
        private val repository: HomePageRepository,
        private val cachedAppointmentsRepository: CachedAppointmentsRepository,
        private val bookHealthReviewRepository: BookHealthReviewRepository,
        private val schedulerProvider: SchedulerProvider
) {
    /**
     * A banner is built only when both sources succeed, because Single.zip errors as soon as
     * either one does. A failed availability check therefore also discards the appointment list.
     */
    fun getBannerData(): Single<HomePageBannerData> {
        return Single
                .zip(
                        cachedAppointmentsRepository.refreshUpcomingAppointments(),
                        bookHealthReviewRepository.checkHealthReviewAvailability(),
                        BiFunction<List<DcaAppointment>, DcaHealthReviewAvailability, HomePageBannerData> { t1, t2 -> HomePageBannerData(t1, t2) }
                )
                .observeOn(schedulerProvider.ui())
    }

    /**
     * Unlike the banner, this applies no observeOn, so results arrive on whatever thread the
     * repository's Single emits on.
     */
    fun getContent(): Single<HomePageContent> {
        return repository.getHomePageContent()
    }
}
