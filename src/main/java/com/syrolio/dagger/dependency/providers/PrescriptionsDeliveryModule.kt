/*
 * Adds PrescriptionsDeliveryViewModel to the multibound ViewModel map under its own class key, so
 * it can be looked up alongside view models contributed by other modules.
 */
package com.syrolio.dagger.dependency.providers

import androidx.lifecycle.ViewModel
import com.syrolio.dagger.dependency.ViewModelKey
import com.syrolio.viewmodels.prescriptions.PrescriptionsDeliveryViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class PrescriptionsDeliveryModule {

    @Binds
    @IntoMap
    @ViewModelKey(PrescriptionsDeliveryViewModel::class)
    abstract fun bindPrescriptionsDeliveryViewModel(viewModel: PrescriptionsDeliveryViewModel): ViewModel
}
