/*
 * Dagger factory for DcaTriageQuestionsManager: get() pulls a NetworkListener from its provider
 * and hands it to newInstance, which calls the constructor directly.
 */
package com.syrolio.managers;

import com.syrolio.webservice.listeners.NetworkListener;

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
public final class DcaTriageQuestionsManager_Factory implements Factory<DcaTriageQuestionsManager> {
  private final Provider<NetworkListener> networkListenerProvider;

  public DcaTriageQuestionsManager_Factory(Provider<NetworkListener> networkListenerProvider) {
    this.networkListenerProvider = networkListenerProvider;
  }

  @Override
  public DcaTriageQuestionsManager get() {
    // Nothing is cached here, so each call asks the provider again and makes a new manager.
    return newInstance(networkListenerProvider.get());
  }

  public static DcaTriageQuestionsManager_Factory create(
      Provider<NetworkListener> networkListenerProvider) {
    return new DcaTriageQuestionsManager_Factory(networkListenerProvider);
  }

  // Lets callers that already hold a NetworkListener build the manager without a provider.
  public static DcaTriageQuestionsManager newInstance(NetworkListener networkListener) {
    return new DcaTriageQuestionsManager(networkListener);
  }
}
