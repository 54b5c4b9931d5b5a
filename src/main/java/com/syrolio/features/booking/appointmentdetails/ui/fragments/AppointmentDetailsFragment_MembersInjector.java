/*
 * Fills the injectable fields of an AppointmentDetailsFragment once the fragment already exists,
 * so none of them is set while its constructor runs. The constructor only stores eleven providers,
 * and injectMembers then calls each provider once and writes the result into the fragment. The
 * first two values go through the DaggerFragment and BaseFragment injectors, and the remaining
 * nine go through this class's static setters, which assign fields declared on
 * AppointmentDetailsFragment. Providers are read again on every injection, so whether two
 * fragments share a value depends on each provider's scope.
 */
package com.syrolio.features.booking.appointmentdetails.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.syrolio.amplitude.BookingTrackingServiceEventBuilder;
import com.syrolio.analytics.amplitude.AmplitudeManager;
import com.syrolio.base.BaseFragment_MembersInjector;
import com.syrolio.features.booking.data.BookAppointmentAnalyticsManager;
import com.syrolio.helpers.facades.ViewModelProviderHelper;
import com.syrolio.managers.CountriesManagerContract;
import com.syrolio.managers.DoctorsManagerContract;
import com.syrolio.managers.TimezonesManager;
import com.syrolio.managers.UserManagerContract;
import com.syrolio.webservice.managers.LoaderManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AppointmentDetailsFragment_MembersInjector implements MembersInjector<AppointmentDetailsFragment> {
  /**
   * Feeds the DispatchingAndroidInjector field held at the DaggerFragment level, which
   * dagger.android uses to inject objects attached to this fragment.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Written through BaseFragment's injector, so the loaderManager field it fills belongs to the
   * BaseFragment level rather than to this fragment class.
   */
  private final Provider<LoaderManager> loaderManagerProvider;

  /**
   * The ViewModel factory and its helper come from separate providers and are stored in separate
   * fields.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ViewModelProviderHelper> viewModelProviderHelperProvider;

  /**
   * The target field is named analyticsService although the bound type is
   * BookAppointmentAnalyticsManager, and the setter below uses the field name.
   */
  private final Provider<BookAppointmentAnalyticsManager> analyticsServiceProvider;

  private final Provider<CountriesManagerContract> countriesManagerProvider;

  private final Provider<DoctorsManagerContract> doctorsManagerProvider;

  /**
   * The countries, doctors and user managers are bound by their Contract interfaces, so any
   * implementation the graph binds is accepted.
   */
  private final Provider<UserManagerContract> userManagerProvider;

  private final Provider<AmplitudeManager> amplitudeManagerProvider;

  private final Provider<BookingTrackingServiceEventBuilder> trackingServiceEventBuilderProvider;

  /**
   * Last in both the constructor and injectMembers, so it is the final field written.
   */
  private final Provider<TimezonesManager> timezonesManagerProvider;

  /**
   * Callers must pass the providers in this order. Every parameter has a different type, so a
   * swapped pair fails to compile instead of injecting the wrong value.
   */
  public AppointmentDetailsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoaderManager> loaderManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ViewModelProviderHelper> viewModelProviderHelperProvider,
      Provider<BookAppointmentAnalyticsManager> analyticsServiceProvider,
      Provider<CountriesManagerContract> countriesManagerProvider,
      Provider<DoctorsManagerContract> doctorsManagerProvider,
      Provider<UserManagerContract> userManagerProvider,
      Provider<AmplitudeManager> amplitudeManagerProvider,
      Provider<BookingTrackingServiceEventBuilder> trackingServiceEventBuilderProvider,
      Provider<TimezonesManager> timezonesManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.loaderManagerProvider = loaderManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.viewModelProviderHelperProvider = viewModelProviderHelperProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.countriesManagerProvider = countriesManagerProvider;
    this.doctorsManagerProvider = doctorsManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.amplitudeManagerProvider = amplitudeManagerProvider;
    this.trackingServiceEventBuilderProvider = trackingServiceEventBuilderProvider;
    this.timezonesManagerProvider = timezonesManagerProvider;
  }

  /**
   * Static counterpart of the constructor that returns the MembersInjector interface, so callers
   * do not depend on this concrete class.
   */
  public static MembersInjector<AppointmentDetailsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoaderManager> loaderManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ViewModelProviderHelper> viewModelProviderHelperProvider,
      Provider<BookAppointmentAnalyticsManager> analyticsServiceProvider,
      Provider<CountriesManagerContract> countriesManagerProvider,
      Provider<DoctorsManagerContract> doctorsManagerProvider,
      Provider<UserManagerContract> userManagerProvider,
      Provider<AmplitudeManager> amplitudeManagerProvider,
      Provider<BookingTrackingServiceEventBuilder> trackingServiceEventBuilderProvider,
      Provider<TimezonesManager> timezonesManagerProvider) {
    return new AppointmentDetailsFragment_MembersInjector(androidInjectorProvider, loaderManagerProvider, viewModelFactoryProvider, viewModelProviderHelperProvider, analyticsServiceProvider, countriesManagerProvider, doctorsManagerProvider, userManagerProvider, amplitudeManagerProvider, trackingServiceEventBuilderProvider, timezonesManagerProvider);
  }

  /**
   * Fields at the DaggerFragment and BaseFragment levels are set first, then this fragment's own
   * fields, in the order the providers are declared. Each provider's get() runs exactly once per
   * call. If one throws, every field after it stays unset, and a second call replaces all eleven
   * values.
   */
  @Override
  public void injectMembers(AppointmentDetailsFragment instance) {
    // Calls into other injectors instead of assigning directly, since these two fields are
    // declared outside AppointmentDetailsFragment.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectLoaderManager(instance, loaderManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectViewModelProviderHelper(instance, viewModelProviderHelperProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectCountriesManager(instance, countriesManagerProvider.get());
    injectDoctorsManager(instance, doctorsManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectAmplitudeManager(instance, amplitudeManagerProvider.get());
    injectTrackingServiceEventBuilder(instance, trackingServiceEventBuilderProvider.get());
    injectTimezonesManager(instance, timezonesManagerProvider.get());
  }

  /**
   * Each static setter assigns one field directly, so that field must be non-private and reachable
   * from this package; the annotation records which field it targets. Other injectors can call
   * these setters the same way injectMembers calls the DaggerFragment and BaseFragment ones.
   */
  @InjectedFieldSignature("com.syrolio.features.booking.appointmentdetails.ui.fragments.AppointmentDetailsFragment.viewModelFactory")
  public static void injectViewModelFactory(AppointmentDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.syrolio.features.booking.appointmentdetails.ui.fragments.AppointmentDetailsFragment.viewModelProviderHelper")
  public static void injectViewModelProviderHelper(AppointmentDetailsFragment instance,
      ViewModelProviderHelper viewModelProviderHelper) {
    instance.viewModelProviderHelper = viewModelProviderHelper;
  }

  @InjectedFieldSignature("com.syrolio.features.booking.appointmentdetails.ui.fragments.AppointmentDetailsFragment.analyticsService")
  public static void injectAnalyticsService(AppointmentDetailsFragment instance,
      BookAppointmentAnalyticsManager analyticsService) {
    instance.analyticsService = analyticsService;
  }

  @InjectedFieldSignature("com.syrolio.features.booking.appointmentdetails.ui.fragments.AppointmentDetailsFragment.countriesManager")
  public static void injectCountriesManager(AppointmentDetailsFragment instance,
      CountriesManagerContract countriesManager) {
    instance.countriesManager = countriesManager;
  }

  @InjectedFieldSignature("com.syrolio.features.booking.appointmentdetails.ui.fragments.AppointmentDetailsFragment.doctorsManager")
  public static void injectDoctorsManager(AppointmentDetailsFragment instance,
      DoctorsManagerContract doctorsManager) {
    instance.doctorsManager = doctorsManager;
  }

  @InjectedFieldSignature("com.syrolio.features.booking.appointmentdetails.ui.fragments.AppointmentDetailsFragment.userManager")
  public static void injectUserManager(AppointmentDetailsFragment instance,
      UserManagerContract userManager) {
    instance.userManager = userManager;
  }

  @InjectedFieldSignature("com.syrolio.features.booking.appointmentdetails.ui.fragments.AppointmentDetailsFragment.amplitudeManager")
  public static void injectAmplitudeManager(AppointmentDetailsFragment instance,
      AmplitudeManager amplitudeManager) {
    instance.amplitudeManager = amplitudeManager;
  }

  /**
   * The tracking event builder and the AmplitudeManager are injected as separate objects, and
   * nothing here links one to the other.
   */
  @InjectedFieldSignature("com.syrolio.features.booking.appointmentdetails.ui.fragments.AppointmentDetailsFragment.trackingServiceEventBuilder")
  public static void injectTrackingServiceEventBuilder(AppointmentDetailsFragment instance,
      BookingTrackingServiceEventBuilder trackingServiceEventBuilder) {
    instance.trackingServiceEventBuilder = trackingServiceEventBuilder;
  }

  /**
   * No setter checks for null, so a provider that returns null leaves the field null.
   */
  @InjectedFieldSignature("com.syrolio.features.booking.appointmentdetails.ui.fragments.AppointmentDetailsFragment.timezonesManager")
  public static void injectTimezonesManager(AppointmentDetailsFragment instance,
      TimezonesManager timezonesManager) {
    instance.timezonesManager = timezonesManager;
  }
}
