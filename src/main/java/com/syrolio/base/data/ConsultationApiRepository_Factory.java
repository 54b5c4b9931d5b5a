/*
 * Supplies ConsultationApiRepository instances to Dagger: get() takes a ConsultationService from
 * the held provider and passes it to newInstance, which calls the repository constructor.
 */
package com.syrolio.base.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsultationApiRepository_Factory implements Factory<ConsultationApiRepository> {
  /**
   * Queried on every get() call, so each repository gets whatever service the provider returns at
   * that moment; this factory keeps no repository or service of its own.
   */
  private final Provider<ConsultationService> consultationServiceProvider;

  public ConsultationApiRepository_Factory(
      Provider<ConsultationService> consultationServiceProvider) {
    this.consultationServiceProvider = consultationServiceProvider;
  }

  @Override
  public ConsultationApiRepository get() {
    return newInstance(consultationServiceProvider.get());
  }

  public static ConsultationApiRepository_Factory create(
      Provider<ConsultationService> consultationServiceProvider) {
    return new ConsultationApiRepository_Factory(consultationServiceProvider);
  }

  public static ConsultationApiRepository newInstance(ConsultationService consultationService) {
    return new ConsultationApiRepository(consultationService);
  }
}
