/*
 * Adds PatientSelectionViewModel to Dagger's multibound ViewModel map under its own class key, so
 * a class-keyed lookup can build the patient selection view model.
 */
package com.syrolio.features.booking.patientselection.di

import androidx.lifecycle.ViewModel
import com.syrolio.dagger.dependency.ViewModelKey
import com.syrolio.features.booking.patientselection.ui.PatientSelectionViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class PatientSelectionModule {

    @Binds
    @IntoMap
    @ViewModelKey(PatientSelectionViewModel::class)
    abstract fun bindPatientSelectionViewModel(viewModel: PatientSelectionViewModel): ViewModel
}
