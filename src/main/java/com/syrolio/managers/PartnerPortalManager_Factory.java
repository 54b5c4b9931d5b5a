/*
 * Builds PartnerPortalManager instances for Dagger's injection graph from four providers, one per
 * constructor argument. create wraps the providers in a factory. Each get call resolves all four
 * providers in constructor order and passes them to newInstance. Every get therefore returns a new
 * manager rather than a cached one. newInstance calls the constructor directly and can be used
 * when the dependencies are already at hand.
 */
package com.syrolio.managers;

import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.webservice.managers.TokenManager;
import com.syrolio.webservice.repository.CachedAppointmentsRepository;
import com.syrolio.webservice.retrofit.services.TermsAndConditionsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PartnerPortalManager_Factory implements Factory<PartnerPortalManager> {
  // Kept as providers rather than instances, so each dependency is only obtained when get runs.
  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<CachedAppointmentsRepository> appointmentsRepositoryProvider;

  private final Provider<TermsAndConditionsService> termsAndConditionsServiceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public PartnerPortalManager_Factory(Provider<TokenManager> tokenManagerProvider,
      Provider<CachedAppointmentsRepository> appointmentsRepositoryProvider,
      Provider<TermsAndConditionsService> termsAndConditionsServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
    this.appointmentsRepositoryProvider = appointmentsRepositoryProvider;
    this.termsAndConditionsServiceProvider = termsAndConditionsServiceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PartnerPortalManager get() {
    // Providers are resolved here at call time, not when the factory is built. A provider that
    // returns a new object each time gives each manager its own dependency.
    return newInstance(tokenManagerProvider.get(), appointmentsRepositoryProvider.get(), termsAndConditionsServiceProvider.get(), schedulerProvider.get());
  }

  public static PartnerPortalManager_Factory create(
      Provider<TokenManager> tokenManagerProvider,
      Provider<CachedAppointmentsRepository> appointmentsRepositoryProvider,
      Provider<TermsAndConditionsService> termsAndConditionsServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new PartnerPortalManager_Factory(tokenManagerProvider, appointmentsRepositoryProvider, termsAndConditionsServiceProvider, schedulerProvider);
  }

  // Skips the providers entirely and passes the arguments straight to the injected constructor in
  // the same order.
  public static PartnerPortalManager newInstance(TokenManager tokenManager,
      CachedAppointmentsRepository appointmentsRepository,
      TermsAndConditionsService termsAndConditionsService, SchedulerProvider schedulerProvider) {
    return new PartnerPortalManager(tokenManager, appointmentsRepository, termsAndConditionsService, schedulerProvider);
  }
}
