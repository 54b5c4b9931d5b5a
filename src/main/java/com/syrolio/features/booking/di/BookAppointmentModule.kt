/*
 * Puts five booking-screen view models into Dagger's multibound ViewModel map, each keyed by its
 * own class through @ViewModelKey, so a lookup by view model class yields the matching instance.
 * Every method is an abstract @Binds, so Dagger writes the implementations. Each bound view model
 * must itself be constructible by Dagger.
 */
package com.syrolio.features.booking.di

import androidx.lifecycle.ViewModel
import com.syrolio.dagger.dependency.ViewModelKey
import com.syrolio.features.booking.BookAppointmentViewModel
import com.syrolio.features.booking.appointmentconfirmation.ui.AppointmentConfirmationViewModel
import com.syrolio.features.booking.appointmentdetails.di.AppointmentDetailsModule
import com.syrolio.features.booking.healthcategory.HealthCategoriesViewModel
import com.syrolio.features.booking.healthconcern.HealthConcernsViewModel
import com.syrolio.features.booking.payment.ui.BookingPaymentViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Includes AppointmentDetailsModule, which binds the appointment details repository and view model.
 */
@Module(includes = [AppointmentDetailsModule::class])
abstract class BookAppointmentModule {

    /**
     * The key class and the parameter type must match. Keying a view model under another class
     * would hand out the wrong instance for that lookup.
     */
    @Binds
    @IntoMap
    @ViewModelKey(BookAppointmentViewModel::class)
    abstract fun bindBookAppointmentViewModel(viewModel: BookAppointmentViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AppointmentConfirmationViewModel::class)
    abstract fun bindAppointmentConfirmationViewModel(viewModel: AppointmentConfirmationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HealthCategoriesViewModel::class)
    abstract fun bindHealthCategoriesViewModel(viewModel: HealthCategoriesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HealthConcernsViewModel::class)
    abstract fun bindHealthConcernsViewModel(viewModel: HealthConcernsViewModel): ViewModel

    /**
     * A new booking screen's view model needs an entry like these, under a key not used elsewhere
     * in the map, before it can be looked up by class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(BookingPaymentViewModel::class)
    abstract fun bindBookingPaymentViewModel(viewModel: BookingPaymentViewModel): ViewModel
}
