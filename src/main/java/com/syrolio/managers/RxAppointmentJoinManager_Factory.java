/*
 * Dagger factory for RxAppointmentJoinManager. It stores providers for the doctors manager, the
 * cached appointments repository and the scheduler. Each get() resolves all three providers and
 * passes them to newInstance(), which calls the manager's injected constructor. create() is the
 * static entry point that builds the factory from the three providers.
 */
package com.syrolio.managers;

import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.webservice.repository.CachedAppointmentsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is recorded only as component metadata. get() itself builds a new manager
 * each time it is called.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RxAppointmentJoinManager_Factory implements Factory<RxAppointmentJoinManager> {
  private final Provider<DoctorsManagerContract> doctorsManagerProvider;

  private final Provider<CachedAppointmentsRepository> appointmentsRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public RxAppointmentJoinManager_Factory(
      Provider<DoctorsManagerContract> doctorsManagerProvider,
      Provider<CachedAppointmentsRepository> appointmentsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.doctorsManagerProvider = doctorsManagerProvider;
    this.appointmentsRepositoryProvider = appointmentsRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RxAppointmentJoinManager get() {
    // The providers are resolved in constructor-parameter order: doctors manager, appointments
    // repository, scheduler.
    return newInstance(doctorsManagerProvider.get(), appointmentsRepositoryProvider.get(), schedulerProvider.get());
  }

  public static RxAppointmentJoinManager_Factory create(
      Provider<DoctorsManagerContract> doctorsManagerProvider,
      Provider<CachedAppointmentsRepository> appointmentsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new RxAppointmentJoinManager_Factory(doctorsManagerProvider, appointmentsRepositoryProvider, schedulerProvider);
  }

  // Builds a manager directly from resolved dependencies without touching any provider.
  public static RxAppointmentJoinManager newInstance(DoctorsManagerContract doctorsManager,
      CachedAppointmentsRepository appointmentsRepository, SchedulerProvider schedulerProvider) {
    return new RxAppointmentJoinManager(doctorsManager, appointmentsRepository, schedulerProvider);
  }
}
