/*
 * Fills three manager fields of an AppointmentPreferencesFragment after it has been created: the
 * countries, doctors and user managers, each bound by its Contract interface. injectMembers reads
 * each provider once and assigns through the static setters below. Unlike the details fragment
 * injector, it calls no superclass injector, so only fields declared on this fragment are set.
 */
package com.syrolio.features.booking.appointmentdetails.ui.fragments;

import com.syrolio.managers.CountriesManagerContract;
import com.syrolio.managers.DoctorsManagerContract;
import com.syrolio.managers.UserManagerContract;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AppointmentPreferencesFragment_MembersInjector implements MembersInjector<AppointmentPreferencesFragment> {
  private final Provider<CountriesManagerContract> countriesManagerProvider;

  private final Provider<DoctorsManagerContract> doctorsManagerProvider;

  private final Provider<UserManagerContract> userManagerProvider;

  /**
   * Providers are stored, not resolved, so no manager is created until injectMembers runs.
   */
  public AppointmentPreferencesFragment_MembersInjector(
      Provider<CountriesManagerContract> countriesManagerProvider,
      Provider<DoctorsManagerContract> doctorsManagerProvider,
      Provider<UserManagerContract> userManagerProvider) {
    this.countriesManagerProvider = countriesManagerProvider;
    this.doctorsManagerProvider = doctorsManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<AppointmentPreferencesFragment> create(
      Provider<CountriesManagerContract> countriesManagerProvider,
      Provider<DoctorsManagerContract> doctorsManagerProvider,
      Provider<UserManagerContract> userManagerProvider) {
    return new AppointmentPreferencesFragment_MembersInjector(countriesManagerProvider, doctorsManagerProvider, userManagerProvider);
  }

  /**
   * Runs in the same order as the fields. An exception from one provider leaves the later fields
   * unset, and calling it again overwrites all three.
   */
  @Override
  public void injectMembers(AppointmentPreferencesFragment instance) {
    injectCountriesManager(instance, countriesManagerProvider.get());
    injectDoctorsManager(instance, doctorsManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  /**
   * Writes the field directly, so the field must be non-private and visible in this package, and
   * no null check is made on the value.
   */
  @InjectedFieldSignature("com.syrolio.features.booking.appointmentdetails.ui.fragments.AppointmentPreferencesFragment.countriesManager")
  public static void injectCountriesManager(AppointmentPreferencesFragment instance,
      CountriesManagerContract countriesManager) {
    instance.countriesManager = countriesManager;
  }

  @InjectedFieldSignature("com.syrolio.features.booking.appointmentdetails.ui.fragments.AppointmentPreferencesFragment.doctorsManager")
  public static void injectDoctorsManager(AppointmentPreferencesFragment instance,
      DoctorsManagerContract doctorsManager) {
    instance.doctorsManager = doctorsManager;
  }

  /**
   * Any other injector that targets AppointmentPreferencesFragment can also reuse this setter.
   */
  @InjectedFieldSignature("com.syrolio.features.booking.appointmentdetails.ui.fragments.AppointmentPreferencesFragment.userManager")
  public static void injectUserManager(AppointmentPreferencesFragment instance,
      UserManagerContract userManager) {
    instance.userManager = userManager;
  }
}
