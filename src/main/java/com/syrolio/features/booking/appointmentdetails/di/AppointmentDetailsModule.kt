/*
 * Dagger bindings for the appointment details screen: the API-backed repo satisfies the repo
 * interface, and the view model joins a multibound ViewModel map.
 */
package com.syrolio.features.booking.appointmentdetails.di

import androidx.lifecycle.ViewModel

import com.syrolio.dagger.dependency.ViewModelKey
import com.syrolio.features.booking.appointmentdetails.data.repo.AppointmentDetailsApiRepo
import com.syrolio.features.booking.appointmentdetails.data.repo.AppointmentDetailsRepo
import com.syrolio.features.booking.appointmentdetails.ui.viewmodels.AppointmentDetailsViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal interface AppointmentDetailsModule {
    @Binds
    fun provideAppointmentDetailsRepo(repo: AppointmentDetailsApiRepo): AppointmentDetailsRepo

    /**
     * IntoMap with ViewModelKey puts this instance into the injected ViewModel map under
     * AppointmentDetailsViewModel's class.
     */
    @ViewModelKey(AppointmentDetailsViewModel::class)
    @Binds
    @IntoMap
    fun provideAppointmentDetailsViewModel(viewModel: AppointmentDetailsViewModel): ViewModel
}
