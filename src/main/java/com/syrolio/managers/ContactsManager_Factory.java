/*
 * Dagger factory for ContactsManager that holds one provider for each constructor dependency.
 * get() fetches all four dependencies and passes them to newInstance. With no scope recorded, each
 * get() builds a separate manager, and each manager holds its own task references.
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

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactsManager_Factory implements Factory<ContactsManager> {
  private final Provider<ProfileCompletionService> profileCompletionServiceProvider;

  // Despite its name, this field is the provider of the SchedulerProvider, not the
  // SchedulerProvider itself.
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<NetworkListener> networkListenerProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public ContactsManager_Factory(
      Provider<ProfileCompletionService> profileCompletionServiceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<NetworkListener> networkListenerProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.profileCompletionServiceProvider = profileCompletionServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.networkListenerProvider = networkListenerProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public ContactsManager get() {
    // Each call fetches every dependency from its provider, in the order the constructor declares
    // them.
    return newInstance(profileCompletionServiceProvider.get(), schedulerProvider.get(), networkListenerProvider.get(), tokenManagerProvider.get());
  }

  public static ContactsManager_Factory create(
      Provider<ProfileCompletionService> profileCompletionServiceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<NetworkListener> networkListenerProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new ContactsManager_Factory(profileCompletionServiceProvider, schedulerProvider, networkListenerProvider, tokenManagerProvider);
  }

  // Builds a manager directly from ready dependencies, without using providers.
  public static ContactsManager newInstance(ProfileCompletionService profileCompletionService,
      SchedulerProvider schedulerProvider, NetworkListener networkListener,
      TokenManager tokenManager) {
    return new ContactsManager(profileCompletionService, schedulerProvider, networkListener, tokenManager);
  }
}
