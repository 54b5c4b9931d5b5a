/*
 * Contributes PrescriptionDetailsViewModel to the class-keyed ViewModel map; a second binding for
 * the same key in one graph would be a Dagger duplicate-key error.
 */
package com.syrolio.dagger.dependency.providers.prescriptions

import androidx.lifecycle.ViewModel
import com.syrolio.dagger.dependency.ViewModelKey
import com.syrolio.viewmodels.prescriptions.PrescriptionDetailsViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class PrescriptionDetailsModule {

    @Binds
    @IntoMap
    @ViewModelKey(PrescriptionDetailsViewModel::class)
    abstract fun bindPrescriptionDetailsViewModel(viewModel: PrescriptionDetailsViewModel): ViewModel
}
