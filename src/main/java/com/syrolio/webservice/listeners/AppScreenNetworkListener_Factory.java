/*
 * Dagger factory that builds AppScreenNetworkListener from a LocalBroadcastManager provider. get()
 * asks the provider for a manager on every call and passes it to the constructor. create() wraps a
 * provider, and newInstance() builds directly from a ready manager. Nothing is cached here; the
 * Singleton scope is only recorded as metadata.
 */
package com.syrolio.webservice.listeners;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppScreenNetworkListener_Factory implements Factory<AppScreenNetworkListener> {
  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  public AppScreenNetworkListener_Factory(
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
  }

  @Override
  public AppScreenNetworkListener get() {
    // Each call builds a new listener; any reuse has to come from whoever holds this factory.
    return newInstance(localBroadcastManagerProvider.get());
  }

  public static AppScreenNetworkListener_Factory create(
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    return new AppScreenNetworkListener_Factory(localBroadcastManagerProvider);
  }

  public static AppScreenNetworkListener newInstance(
      LocalBroadcastManager localBroadcastManager) {
    return new AppScreenNetworkListener(localBroadcastManager);
  }
}
