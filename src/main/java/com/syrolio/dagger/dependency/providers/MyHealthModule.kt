/*
 * Registers four My Health view models in Dagger's ViewModel map, each keyed by its own class
 * through @IntoMap and @ViewModelKey. @Binds only exposes each concrete type as ViewModel, so each
 * view model needs its own binding, such as an @Inject constructor, for Dagger to fill the
 * parameter.
 */
package com.syrolio.dagger.dependency.providers

import androidx.lifecycle.ViewModel
import com.syrolio.dagger.dependency.ViewModelKey
import com.syrolio.viewmodels.myhealth.MyHealthContentViewModel
import com.syrolio.viewmodels.myhealth.MyHealthNavGraphViewModel
import com.syrolio.viewmodels.myhealth.MyHealthPlayViewModel
import com.syrolio.viewmodels.myhealth.MyHealthViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal abstract class MyHealthModule {

    /**
     * Dagger rejects duplicate keys in one map at compile time, so each class may appear only
     * once.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MyHealthViewModel::class)
    abstract fun provideMyHealthViewModel(viewModel: MyHealthViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MyHealthContentViewModel::class)
    abstract fun provideMyHealthContentViewModel(viewModel: MyHealthContentViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MyHealthPlayViewModel::class)
    abstract fun provideMyHealthPlayViewModel(viewModel: MyHealthPlayViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MyHealthNavGraphViewModel::class)
    abstract fun provideMyHealthNavGraphViewModel(viewModel: MyHealthNavGraphViewModel): ViewModel
}
