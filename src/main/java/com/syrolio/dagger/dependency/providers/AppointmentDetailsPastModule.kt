/*
 * Puts AppointmentDetailsPastViewModel into the Dagger view model map under its own class key, so
 * ViewModelFactory finds it by exact-class lookup in components that install this module.
 */
package com.syrolio.dagger.dependency.providers

import androidx.lifecycle.ViewModel
import com.syrolio.dagger.dependency.ViewModelKey
import com.syrolio.viewmodels.appointment.AppointmentDetailsPastViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class AppointmentDetailsPastModule {

    @Binds
    @IntoMap
    @ViewModelKey(AppointmentDetailsPastViewModel::class)
    abstract fun bindAppointmentDetailsPastViewModel(viewModel: AppointmentDetailsPastViewModel): ViewModel
}
