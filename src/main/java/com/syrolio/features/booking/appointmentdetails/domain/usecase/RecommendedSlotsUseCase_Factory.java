/*
 * Creates RecommendedSlotsUseCase objects: each get() resolves an AppointmentRecommendationRepo
 * through its provider and constructs the use case with it. No scope is recorded, so nothing is
 * cached and every call yields a separate use case.
 */
package com.syrolio.features.booking.appointmentdetails.domain.usecase;

import com.syrolio.features.booking.appointmentdetails.data.repo.AppointmentRecommendationRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RecommendedSlotsUseCase_Factory implements Factory<RecommendedSlotsUseCase> {
  private final Provider<AppointmentRecommendationRepo> repoProvider;

  public RecommendedSlotsUseCase_Factory(Provider<AppointmentRecommendationRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public RecommendedSlotsUseCase get() {
    return newInstance(repoProvider.get());
  }

  public static RecommendedSlotsUseCase_Factory create(
      Provider<AppointmentRecommendationRepo> repoProvider) {
    return new RecommendedSlotsUseCase_Factory(repoProvider);
  }

  /**
   * Used by get() and by any caller that already holds a repo; it does no null check on the
   * argument.
   */
  public static RecommendedSlotsUseCase newInstance(AppointmentRecommendationRepo repo) {
    return new RecommendedSlotsUseCase(repo);
  }
}
