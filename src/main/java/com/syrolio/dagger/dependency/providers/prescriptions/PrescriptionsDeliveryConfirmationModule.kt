/*
 * Binds PrescriptionsDeliveryConfirmationViewModel into the multibound ViewModel map under its
 * class key; the entry exists only in components that install this module.
 */
package com.syrolio.dagger.dependency.providers.prescriptions

import androidx.lifecycle.ViewModel
import com.syrolio.dagger.dependency.ViewModelKey
import com.syrolio.viewmodels.prescriptions.PrescriptionsDeliveryConfirmationViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class PrescriptionsDeliveryConfirmationModule {

    @Binds
    @IntoMap
    @ViewModelKey(PrescriptionsDeliveryConfirmationViewModel::class)
    abstract fun bindPrescriptionsDeliveryConfirmationViewModel(viewModel: PrescriptionsDeliveryConfirmationViewModel): ViewModel
}
