/*
 * Dagger module that adds WaitingRoomViewModel to the multibound ViewModel map under its class as
 * the key, so it can be looked up there by class.
 */
package com.syrolio.features.waitingroom.di

import androidx.lifecycle.ViewModel
import com.syrolio.dagger.dependency.ViewModelKey
import com.syrolio.features.waitingroom.ui.model.WaitingRoomViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class WaitingRoomModule {

    @Binds
    @IntoMap
    @ViewModelKey(WaitingRoomViewModel::class)
    abstract fun bindWaitingRoomViewModel(viewModel: WaitingRoomViewModel): ViewModel
}
