/*
 * Builds the appointments screen's data by zipping several repository Singles into one model that
 * is delivered on the UI scheduler. The three entry points differ only in which sources they call.
 * First load calls the refresh methods for both appointment lists and the user, and checks health
 * review availability. Force reload refreshes the appointments but reads the user through getUser
 * and skips the availability check. Stored reload reads the appointments and the user through the
 * get methods and still checks availability.
 */
package com.syrolio.usecase.appointment

import com.syrolio.helpers.SchedulerProvider
import com.syrolio.webservice.repository.BookHealthReviewRepository
import com.syrolio.webservice.repository.CachedAppointmentsRepository
import com.syrolio.webservice.repository.CachedUserRepository
import io.reactivex.Single
import javax.inject.Inject

class AppointmentsFragmentUseCaseImpl
    @Inject
    constructor(
        private val cachedUserRepository: CachedUserRepository,
        private val cachedAppointmentsRepository: CachedAppointmentsRepository,
        private val bookHealthReviewRepository: BookHealthReviewRepository,
        private val schedulerProvider: SchedulerProvider,
    ) : AppointmentsFragmentUseCase {
        companion object {
            private const val TAG = "AppointmentsFragmentUC"
        }

        override fun fetchDataOnFirstLoad(): Single<AppointmentsFragmentUseCase.FullData> {
            val upcomingAppointments = cachedAppointmentsRepository.refreshUpcomingAppointments()
            val pastAppointments = cachedAppointmentsRepository.refreshPastAppointments()
            val user = cachedUserRepository.refreshUser()
            val bookHealthReviewAvailable = bookHealthReviewRepository.checkHealthReviewAvailability()

            // zip emits only after every source has emitted one value, and if any source errors
            // the whole Single errors with no partial data. observeOn moves only the downstream
            // delivery to the UI thread and does not choose where the sources run.
            return Single
                .zip(
                    upcomingAppointments,
                    pastAppointments,
                    user,
                    bookHealthReviewAvailable,
                ) { upcomingAppointments, pastAppointments, user, bookHealthReviewAvailable ->
                    AppointmentsFragmentUseCase.FullData(
                        upcomingAppointments = upcomingAppointments,
                        pastAppointments = pastAppointments,
                        user = user,
                        healthReviewAvailability = bookHealthReviewAvailable,
                    )
                }.observeOn(schedulerProvider.ui())
        }

        // Returns AppointmentsData, which has no health review field, so the caller keeps whatever
        // availability it already has.
        override fun forceReloadData(): Single<AppointmentsFragmentUseCase.AppointmentsData> {
            val upcomingAppointments = cachedAppointmentsRepository.refreshUpcomingAppointments()
            val pastAppointments = cachedAppointmentsRepository.refreshPastAppointments()
            // Uses getUser rather than refreshUser, so only the two appointment lists go through
            // the refresh calls here.
            val user = cachedUserRepository.getUser()

            return Single
                .zip(
                    upcomingAppointments,
                    pastAppointments,
                    user,
                ) { upcomingAppointments, pastAppointments, user ->
                    AppointmentsFragmentUseCase.AppointmentsData(
                        upcomingAppointments = upcomingAppointments,
                        pastAppointments = pastAppointments,
                        user = user,
                    )
                }.observeOn(schedulerProvider.ui())
        }

        // Unlike the two appointment lists and the user, which all use the get methods, health
        // review availability is still fetched through checkHealthReviewAvailability on each call.
        override fun reloadStoredData(): Single<AppointmentsFragmentUseCase.FullData> {
            val upcomingAppointments = cachedAppointmentsRepository.getUpcomingAppointments()
            val pastAppointments = cachedAppointmentsRepository.getPastAppointments()
            val user = cachedUserRepository.getUser()
            val bookHealthReviewAvailable = bookHealthReviewRepository.checkHealthReviewAvailability()

            return Single
                .zip(
                    upcomingAppointments,
                    pastAppointments,
                    user,
                    bookHealthReviewAvailable,
                ) { upcomingAppointments, pastAppointments, user, bookHealthReviewAvailable ->
                    AppointmentsFragmentUseCase.FullData(
                        upcomingAppointments = upcomingAppointments,
                        pastAppointments = pastAppointments,
                        user = user,
                        healthReviewAvailability = bookHealthReviewAvailable,
                    )
                }.observeOn(schedulerProvider.ui())
        }
    }
