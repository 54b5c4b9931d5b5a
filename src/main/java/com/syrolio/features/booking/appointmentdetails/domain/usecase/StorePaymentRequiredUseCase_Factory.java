/*
 * Creates StorePaymentRequiredUseCase objects from an AppointmentDetailsRepo, the same repo type
 * that PlanBenefitsUseCase takes. Each get() asks the provider for a repo and builds a new use
 * case around it, since no scope is recorded.
 */
package com.syrolio.features.booking.appointmentdetails.domain.usecase;

import com.syrolio.features.booking.appointmentdetails.data.repo.AppointmentDetailsRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StorePaymentRequiredUseCase_Factory implements Factory<StorePaymentRequiredUseCase> {
  /**
   * Whether this use case and PlanBenefitsUseCase share one repo instance depends on how this
   * provider is scoped, not on this factory.
   */
  private final Provider<AppointmentDetailsRepo> repoProvider;

  public StorePaymentRequiredUseCase_Factory(Provider<AppointmentDetailsRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public StorePaymentRequiredUseCase get() {
    return newInstance(repoProvider.get());
  }

  public static StorePaymentRequiredUseCase_Factory create(
      Provider<AppointmentDetailsRepo> repoProvider) {
    return new StorePaymentRequiredUseCase_Factory(repoProvider);
  }

  public static StorePaymentRequiredUseCase newInstance(AppointmentDetailsRepo repo) {
    return new StorePaymentRequiredUseCase(repo);
  }
}
