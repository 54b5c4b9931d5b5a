package com.syrolio.usecase.appointment

import com.syrolio.extension.empty
import com.syrolio.features.booking.data.BookAppointmentAnalyticsManager
import com.syrolio.features.featuretoggle.data.Feature
import com.syrolio.features.featuretoggle.data.FeatureManager
import com.syrolio.managers.BookablePatientsManagerContract
import com.syrolio.managers.navigation.Navigation
import com.syrolio.util.Optional
import io.reactivex.Single
import javax.inject.Inject

class BookAppointmentUseCase
    @Inject
    constructor(
        private val bookablePatientsManager: BookablePatientsManagerContract,
        private val featureManager: FeatureManager,
        private val bookAppointmentAnalyticsService: BookAppointmentAnalyticsManager,
    ) {
        fun getSingle(
            params: Optional<Boolean>,
            startedBookingFrom: String? = null,
        ): Single<Navigation> {
            // An absent params value counts as false. The flag is passed on as showProfileCompleteToast
            // in every target.
            val showProfileCompleteToast = if (params.isPresent) params.get() else false
            // With new booking screens on, bookable patients are never updated. Analytics runs
            // only when analyticsLambda is invoked, and a null source is sent as an empty string.
            if (featureManager.isFeatureEnabled(Feature.NEW_BOOKING_SCREENS)) {
                return Single.just(
                    Navigation.BookingJourney(
                        showProfileCompleteToast = showProfileCompleteToast,
                        analyticsLambda = {
                            bookAppointmentAnalyticsService.startBookingJourney(
                                startedBookingFrom = startedBookingFrom ?: String.empty(),
                            )
                        },
                    ),
                )
            }
            // An empty patient list is filtered out, so toSingle() fails with
            // NoSuchElementException instead of emitting a navigation.
            return bookablePatientsManager
                .updateBookablePatients()
                .filter { it.isNotEmpty() }
                .map { bookablePatients ->
                    // Any patient not allowed to book counts as unverified
                    bookablePatients.any { !it.isBookingAllowed }
                }.map { hasUnverifiedUsers ->
                    if (hasUnverifiedUsers) {
                        // One patient of three not allowed to book is enough for UnverifiedUsers.
                        Navigation.UnverifiedUsers(showProfileCompleteToast = showProfileCompleteToast)
                    } else {
                        Navigation.BeforeYouBook(showProfileCompleteToast = showProfileCompleteToast)
                    }
                }.toSingle()
        }
    }
