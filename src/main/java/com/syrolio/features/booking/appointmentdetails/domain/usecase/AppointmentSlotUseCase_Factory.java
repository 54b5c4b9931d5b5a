/*
 * Creates AppointmentSlotUseCase objects: get() fetches an AppointmentDateTimeRepo from its
 * provider and hands it to the use case constructor. No scope is recorded, so every get() returns
 * a new use case.
 */
package com.syrolio.features.booking.appointmentdetails.domain.usecase;

import com.syrolio.features.booking.appointmentdetails.data.repo.AppointmentDateTimeRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppointmentSlotUseCase_Factory implements Factory<AppointmentSlotUseCase> {
  private final Provider<AppointmentDateTimeRepo> repoProvider;

  public AppointmentSlotUseCase_Factory(Provider<AppointmentDateTimeRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public AppointmentSlotUseCase get() {
    return newInstance(repoProvider.get());
  }

  public static AppointmentSlotUseCase_Factory create(Provider<AppointmentDateTimeRepo> repoProvider) {
    return new AppointmentSlotUseCase_Factory(repoProvider);
  }

  /**
   * Skips the provider for callers that already hold a repo, and get() also routes through here.
   */
  public static AppointmentSlotUseCase newInstance(AppointmentDateTimeRepo repo) {
    return new AppointmentSlotUseCase(repo);
  }
}
