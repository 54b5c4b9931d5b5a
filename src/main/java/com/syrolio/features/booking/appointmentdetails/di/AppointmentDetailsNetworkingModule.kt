/*
 * Builds the appointment details Retrofit service from the shared Retrofit instance, and Singleton
 * scope makes the component create it once and reuse it.
 */
package com.syrolio.features.booking.appointmentdetails.di

import com.syrolio.features.booking.appointmentdetails.data.AppointmentDetailsService

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

import javax.inject.Singleton

@Module
internal object AppointmentDetailsNetworkingModule {
    @Provides
    @Singleton
    fun providesAppointmentDetailsService(
        retrofit: Retrofit
    ): AppointmentDetailsService {
        return retrofit.create(AppointmentDetailsService::class.java)
    }
}
