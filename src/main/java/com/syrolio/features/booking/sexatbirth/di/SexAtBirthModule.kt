/*
 * Puts SexAtBirthViewModel into Dagger's ViewModel map under its class key. An injected factory
 * can then create it when SexAtBirthFragment asks by class.
 */
package com.syrolio.features.booking.sexatbirth.di

import androidx.lifecycle.ViewModel
import com.syrolio.dagger.dependency.ViewModelKey
import com.syrolio.features.booking.sexatbirth.presentation.viewmodel.SexAtBirthViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class SexAtBirthModule {

    @Binds
    @IntoMap
    @ViewModelKey(SexAtBirthViewModel::class)
    abstract fun bindSexAtBirthViewModel(viewModel: SexAtBirthViewModel): ViewModel
}
