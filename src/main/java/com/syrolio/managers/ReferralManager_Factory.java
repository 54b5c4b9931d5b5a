/*
 * Dagger factory for ReferralManager. It stores a NetworkListener provider, and on each get() it
 * resolves that provider and builds a new manager through newInstance().
 */
package com.syrolio.managers;

import com.syrolio.webservice.listeners.NetworkListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, which matches ReferralManager carrying no scope annotation. Each injection
 * therefore receives its own manager.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReferralManager_Factory implements Factory<ReferralManager> {
  private final Provider<NetworkListener> networkListenerProvider;

  public ReferralManager_Factory(Provider<NetworkListener> networkListenerProvider) {
    this.networkListenerProvider = networkListenerProvider;
  }

  @Override
  public ReferralManager get() {
    return newInstance(networkListenerProvider.get());
  }

  public static ReferralManager_Factory create(Provider<NetworkListener> networkListenerProvider) {
    return new ReferralManager_Factory(networkListenerProvider);
  }

  public static ReferralManager newInstance(NetworkListener networkListener) {
    return new ReferralManager(networkListener);
  }
}
