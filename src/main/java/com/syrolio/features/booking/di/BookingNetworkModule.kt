/*
 * Tells Dagger which concrete class to supply for each of three interfaces: the date-time repo,
 * the recommended-slots use case and the recommendation repo. Code that injects an interface then
 * gets the API-backed or use-case class.
 */
package com.syrolio.features.booking.di

import com.syrolio.features.booking.appointmentdetails.data.repo.AppointmentDateTimeApiRepo
import com.syrolio.features.booking.appointmentdetails.data.repo.AppointmentDateTimeRepo
import com.syrolio.features.booking.appointmentdetails.domain.usecase.GetRecommendedSlots
import com.syrolio.features.booking.appointmentdetails.domain.usecase.RecommendedSlotsUseCase
import com.syrolio.features.booking.appointmentdetails.data.repo.AppointmentRecommendationApiRepo
import com.syrolio.features.booking.appointmentdetails.data.repo.AppointmentRecommendationRepo
import dagger.Binds
import dagger.Module

@Module
internal interface BookingNetworkModule {

    @Binds
    fun bindAppointmentDateTimeRepo(repo: AppointmentDateTimeApiRepo): AppointmentDateTimeRepo

    @Binds
    fun bindGetRecommendedSlots(useCase: RecommendedSlotsUseCase): GetRecommendedSlots

    @Binds
    fun bindAppointmentRecommendationRepo(repo: AppointmentRecommendationApiRepo): AppointmentRecommendationRepo
}
