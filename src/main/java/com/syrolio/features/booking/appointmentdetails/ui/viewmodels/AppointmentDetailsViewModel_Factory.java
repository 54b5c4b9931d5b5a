/*
 * Builds AppointmentDetailsViewModel for Dagger from nine providers, one per constructor
 * dependency. The constructor or create only stores the providers. Each get() asks every provider
 * for an instance and hands the nine results to newInstance, which calls the view model
 * constructor. A new view model is built on every get(), while whether its dependencies are shared
 * depends on what each provider returns.
 */
package com.syrolio.features.booking.appointmentdetails.ui.viewmodels;

import com.syrolio.features.booking.appointmentdetails.domain.usecase.StorePaymentRequiredUseCase;
import com.syrolio.features.booking.data.BookAppointmentAnalyticsManager;
import com.syrolio.managers.CountriesManagerContract;
import com.syrolio.managers.DoctorsManager;
import com.syrolio.managers.TimezonesManager;
import com.syrolio.managers.UserManagerContract;
import com.syrolio.util.CoroutineContextProvider;
import com.syrolio.util.MutableLiveDataFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AppointmentDetailsViewModel_Factory implements Factory<AppointmentDetailsViewModel> {
    /**
     * Fields are declared in name order, but the constructor, create, get and newInstance all use
     * one fixed argument order. That order starts with the countries manager and ends with the
     * live-data factory.
     */
    private final Provider<BookAppointmentAnalyticsManager> analyticsManagerProvider;
    private final Provider<CountriesManagerContract> countriesManagerProvider;
    private final Provider<CoroutineContextProvider> coroutineContextProvider;
    private final Provider<CompositeDisposable> disposablesProvider;
    private final Provider<DoctorsManager> doctorsManagerProvider;
    private final Provider<MutableLiveDataFactory> liveDataFactoryProvider;
    private final Provider<StorePaymentRequiredUseCase> storePaymentRequiredUseCaseProvider;
    private final Provider<TimezonesManager> timezonesManagerProvider;
    private final Provider<UserManagerContract> userManagerProvider;

    /**
     * Only stores the providers and calls none of them until get(), so building the factory
     * creates no dependencies.
     */
    public AppointmentDetailsViewModel_Factory(Provider<CountriesManagerContract> provider, Provider<TimezonesManager> provider2, Provider<UserManagerContract> provider3, Provider<DoctorsManager> provider4, Provider<CoroutineContextProvider> provider5, Provider<CompositeDisposable> provider6, Provider<StorePaymentRequiredUseCase> provider7, Provider<BookAppointmentAnalyticsManager> provider8, Provider<MutableLiveDataFactory> provider9) {
        this.countriesManagerProvider = provider;
        this.timezonesManagerProvider = provider2;
        this.userManagerProvider = provider3;
        this.doctorsManagerProvider = provider4;
        this.coroutineContextProvider = provider5;
        this.disposablesProvider = provider6;
        this.storePaymentRequiredUseCaseProvider = provider7;
        this.analyticsManagerProvider = provider8;
        this.liveDataFactoryProvider = provider9;
    }

    @Override
    public AppointmentDetailsViewModel get() {
        // Java evaluates arguments left to right, so the providers are queried in constructor
        // order: countries manager first, live-data factory last. A provider that throws stops the
        // call before later providers are touched and before any view model is constructed.
        return newInstance(this.countriesManagerProvider.get(), this.timezonesManagerProvider.get(), this.userManagerProvider.get(), this.doctorsManagerProvider.get(), this.coroutineContextProvider.get(), this.disposablesProvider.get(), this.storePaymentRequiredUseCaseProvider.get(), this.analyticsManagerProvider.get(), this.liveDataFactoryProvider.get());
    }

    /**
     * Static equivalent of the constructor with the same parameter order, returning a new factory
     * on each call.
     */
    public static AppointmentDetailsViewModel_Factory create(Provider<CountriesManagerContract> provider, Provider<TimezonesManager> provider2, Provider<UserManagerContract> provider3, Provider<DoctorsManager> provider4, Provider<CoroutineContextProvider> provider5, Provider<CompositeDisposable> provider6, Provider<StorePaymentRequiredUseCase> provider7, Provider<BookAppointmentAnalyticsManager> provider8, Provider<MutableLiveDataFactory> provider9) {
        AppointmentDetailsViewModel_Factory appointmentDetailsViewModel_Factory = new AppointmentDetailsViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
        return appointmentDetailsViewModel_Factory;
    }

    /**
     * Takes ready instances instead of providers, so a caller already holding all nine
     * dependencies can build the view model without a factory. get() also builds through here.
     */
    public static AppointmentDetailsViewModel newInstance(CountriesManagerContract countriesManagerContract, TimezonesManager timezonesManager, UserManagerContract userManagerContract, DoctorsManager doctorsManager, CoroutineContextProvider coroutineContextProvider2, CompositeDisposable compositeDisposable, StorePaymentRequiredUseCase storePaymentRequiredUseCase, BookAppointmentAnalyticsManager bookAppointmentAnalyticsManager, MutableLiveDataFactory mutableLiveDataFactory) {
        AppointmentDetailsViewModel appointmentDetailsViewModel = new AppointmentDetailsViewModel(countriesManagerContract, timezonesManager, userManagerContract, doctorsManager, coroutineContextProvider2, compositeDisposable, storePaymentRequiredUseCase, bookAppointmentAnalyticsManager, mutableLiveDataFactory);
        return appointmentDetailsViewModel;
    }
}
