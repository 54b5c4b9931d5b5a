/*
 * Adds the navigation drawer and main activity view models to Dagger's ViewModel map, each keyed
 * by its own class through ViewModelKey, so code injected with that map can look up either one by
 * class. Reusing a key fails compilation.
 */
package com.syrolio.dagger.dependency.providers

import androidx.lifecycle.ViewModel
import com.syrolio.dagger.dependency.ViewModelKey
import com.syrolio.viewmodels.navigation.MainActivityViewModel
import com.syrolio.viewmodels.navigation.NavigationDrawerViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class NavigationDrawerModule {

    @Binds
    @IntoMap
    @ViewModelKey(NavigationDrawerViewModel::class)
    abstract fun bindNavigationDrawerViewModel(viewModel: NavigationDrawerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MainActivityViewModel::class)
    abstract fun bindMainActivityViewModel(viewModel: MainActivityViewModel): ViewModel
}
