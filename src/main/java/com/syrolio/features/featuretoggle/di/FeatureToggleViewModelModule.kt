/*
 * Registers FeatureToggleViewModel in Dagger's ViewModel map under its class key, so an injected
 * factory can create it by class.
 */
package com.syrolio.features.featuretoggle.di

import androidx.lifecycle.ViewModel
import com.syrolio.dagger.dependency.ViewModelKey
import com.syrolio.features.featuretoggle.ui.FeatureToggleViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class FeatureToggleViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(FeatureToggleViewModel::class)
    abstract fun bindFeatureToggleViewModel(viewModel: FeatureToggleViewModel): ViewModel
}
