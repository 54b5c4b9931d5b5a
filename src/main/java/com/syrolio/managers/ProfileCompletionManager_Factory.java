/*
 * Builds ProfileCompletionManager objects for Dagger from four injected providers: a TokenManager,
 * a ProfileCompletionService, a NetworkListener and a SchedulerProvider. The constructor and
 * create() only store the providers. Each get() call then resolves all four providers and passes
 * the results to newInstance(), which calls the manager's constructor.
 */
package com.syrolio.managers;

import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.webservice.listeners.NetworkListener;
import com.syrolio.webservice.managers.TokenManager;
import com.syrolio.webservice.retrofit.services.ProfileCompletionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is only recorded here as metadata for the component. get() itself keeps no
 * instance and builds a new manager on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileCompletionManager_Factory implements Factory<ProfileCompletionManager> {
  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<ProfileCompletionService> profileCompletionServiceProvider;

  private final Provider<NetworkListener> listenerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ProfileCompletionManager_Factory(Provider<TokenManager> tokenManagerProvider,
      Provider<ProfileCompletionService> profileCompletionServiceProvider,
      Provider<NetworkListener> listenerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
    this.profileCompletionServiceProvider = profileCompletionServiceProvider;
    this.listenerProvider = listenerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ProfileCompletionManager get() {
    // The providers are resolved in the same order as the manager's constructor parameters, and
    // each provider is queried once per get() call.
    return newInstance(tokenManagerProvider.get(), profileCompletionServiceProvider.get(), listenerProvider.get(), schedulerProvider.get());
  }

  public static ProfileCompletionManager_Factory create(Provider<TokenManager> tokenManagerProvider,
      Provider<ProfileCompletionService> profileCompletionServiceProvider,
      Provider<NetworkListener> listenerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ProfileCompletionManager_Factory(tokenManagerProvider, profileCompletionServiceProvider, listenerProvider, schedulerProvider);
  }

  // newInstance() skips the providers, so a caller that already holds all four dependencies can
  // build a manager directly.
  public static ProfileCompletionManager newInstance(TokenManager tokenManager,
      ProfileCompletionService profileCompletionService, NetworkListener listener,
      SchedulerProvider schedulerProvider) {
    return new ProfileCompletionManager(tokenManager, profileCompletionService, listener, schedulerProvider);
  }
}
