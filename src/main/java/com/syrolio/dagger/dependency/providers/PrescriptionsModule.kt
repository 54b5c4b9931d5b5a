/*
 * Adds PrescriptionsViewModel to Dagger's ViewModel multibinding map under its own class key.
 * Because this is an interface module, Dagger generates the @Binds implementation itself.
 */
package com.syrolio.dagger.dependency.providers

import androidx.lifecycle.ViewModel
import com.syrolio.dagger.dependency.ViewModelKey
import com.syrolio.viewmodels.prescriptions.PrescriptionsViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface PrescriptionsModule {
    @Binds
    @IntoMap
    @ViewModelKey(PrescriptionsViewModel::class)
    fun providePrescriptionsViewModel(viewModel: PrescriptionsViewModel): ViewModel
}
