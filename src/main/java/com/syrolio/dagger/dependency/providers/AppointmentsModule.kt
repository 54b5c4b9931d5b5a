/*
 * Binds AppointmentsViewModel into the multibound view model map, keyed by its class, for
 * ViewModelFactory to look up; each create call asks the provider again.
 */
package com.syrolio.dagger.dependency.providers

import androidx.lifecycle.ViewModel
import com.syrolio.dagger.dependency.ViewModelKey
import com.syrolio.viewmodels.appointment.AppointmentsViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class AppointmentsModule {

    @Binds
    @IntoMap
    @ViewModelKey(AppointmentsViewModel::class)
    abstract fun bindAppointmentsViewModel(viewModel: AppointmentsViewModel): ViewModel
}
