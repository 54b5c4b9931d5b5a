/*
 * Puts EditPreferredPostcodeViewModel into the multibound ViewModel map under its own class, so a
 * lookup by that class yields the injected instance.
 */
package com.syrolio.dagger.dependency.providers.appointment

import androidx.lifecycle.ViewModel
import com.syrolio.dagger.dependency.ViewModelKey
import com.syrolio.viewmodels.appointment.EditPreferredPostcodeViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class EditPreferredPostcodeProvider {

    @Binds
    @IntoMap
    @ViewModelKey(EditPreferredPostcodeViewModel::class)
    abstract fun bindEditPreferredPostcodeViewModel(viewModel: EditPreferredPostcodeViewModel): ViewModel
}
