/*
 * Registers SpecialistReviewNotesViewModel in the class-keyed ViewModel map; @Binds adds no code
 * and only exposes the injected view model as a ViewModel entry.
 */
package com.syrolio.dagger.dependency.providers.appointment

import androidx.lifecycle.ViewModel
import com.syrolio.dagger.dependency.ViewModelKey
import com.syrolio.viewmodels.appointment.SpecialistReviewNotesViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class SpecialistReviewNotesProvider {

    @Binds
    @IntoMap
    @ViewModelKey(SpecialistReviewNotesViewModel::class)
    abstract fun bindSpecialistReviewNotesViewModel(viewModel: SpecialistReviewNotesViewModel): ViewModel
}
