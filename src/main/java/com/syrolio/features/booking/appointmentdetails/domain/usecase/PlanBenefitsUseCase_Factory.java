/*
 * Creates PlanBenefitsUseCase objects by reading an AppointmentDetailsRepo from its provider on
 * each get() and passing it to the constructor. Because no scope is recorded, the factory returns
 * a fresh use case on every call.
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
public final class PlanBenefitsUseCase_Factory implements Factory<PlanBenefitsUseCase> {
  /**
   * Read only inside get(), so the repo is not resolved when the factory is built.
   */
  private final Provider<AppointmentDetailsRepo> repoProvider;

  public PlanBenefitsUseCase_Factory(Provider<AppointmentDetailsRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public PlanBenefitsUseCase get() {
    return newInstance(repoProvider.get());
  }

  public static PlanBenefitsUseCase_Factory create(Provider<AppointmentDetailsRepo> repoProvider) {
    return new PlanBenefitsUseCase_Factory(repoProvider);
  }

  public static PlanBenefitsUseCase newInstance(AppointmentDetailsRepo repo) {
    return new PlanBenefitsUseCase(repo);
  }
}
