/*
 * Makes PrescriptionsReviewOrderViewModel available from the ViewModel map by its class, with
 * @Binds passing the injected instance through as a ViewModel.
 */
package com.syrolio.dagger.dependency.providers.prescriptions

import androidx.lifecycle.ViewModel
import com.syrolio.dagger.dependency.ViewModelKey
import com.syrolio.viewmodels.prescriptions.PrescriptionsReviewOrderViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class PrescriptionsReviewOrderModule {

    @Binds
    @IntoMap
    @ViewModelKey(PrescriptionsReviewOrderViewModel::class)
    abstract fun bindPrescriptionsReviewOrderViewModel(viewModel: PrescriptionsReviewOrderViewModel): ViewModel
}
