/*
 * Adds TestDeviceViewModel to the ViewModel map, keyed by its class, so it can be resolved by
 * class like the other entries.
 */
package com.syrolio.dagger.dependency.providers.menu

import androidx.lifecycle.ViewModel
import com.syrolio.dagger.dependency.ViewModelKey
import com.syrolio.viewmodels.menu.TestDeviceViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class TestDeviceProvider {

    @Binds
    @IntoMap
    @ViewModelKey(TestDeviceViewModel::class)
    abstract fun bindTestDeviceViewModel(viewModel: TestDeviceViewModel): ViewModel
}
