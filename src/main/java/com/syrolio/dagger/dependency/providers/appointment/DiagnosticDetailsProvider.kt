/*
 * Adds the diagnostic details and diagnostic tests view models to Dagger's multibound ViewModel
 * map, each keyed by its own class, so a lookup by either class reaches that injected view model.
 */
package com.syrolio.dagger.dependency.providers.appointment

import androidx.lifecycle.ViewModel
import com.syrolio.dagger.dependency.ViewModelKey
import com.syrolio.viewmodels.DiagnosticTestsViewModel
import com.syrolio.viewmodels.appointment.DiagnosticDetailsViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class DiagnosticDetailsProvider {

    @Binds
    @IntoMap
    @ViewModelKey(DiagnosticDetailsViewModel::class)
    abstract fun bindDiagnosticDetailsViewModel(viewModel: DiagnosticDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DiagnosticTestsViewModel::class)
    abstract fun bindDiagnosticTestsViewModel(viewModel: DiagnosticTestsViewModel): ViewModel
}
