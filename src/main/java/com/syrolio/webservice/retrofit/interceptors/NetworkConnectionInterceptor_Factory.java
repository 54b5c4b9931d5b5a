/*
 * Dagger factory that builds a NetworkConnectionInterceptor from a provided LocalBroadcastManager.
 */
package com.syrolio.webservice.retrofit.interceptors;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is recorded only as metadata; get() itself caches nothing.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NetworkConnectionInterceptor_Factory implements Factory<NetworkConnectionInterceptor> {
  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  public NetworkConnectionInterceptor_Factory(
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
  }

  @Override
  public NetworkConnectionInterceptor get() {
    // Resolves the provider again and builds a new interceptor on every call.
    return newInstance(localBroadcastManagerProvider.get());
  }

  /**
   * create wraps a provider for injection, while newInstance takes an already resolved manager
   * directly.
   */
  public static NetworkConnectionInterceptor_Factory create(
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    return new NetworkConnectionInterceptor_Factory(localBroadcastManagerProvider);
  }

  public static NetworkConnectionInterceptor newInstance(LocalBroadcastManager localBroadcastManager) {
    return new NetworkConnectionInterceptor(localBroadcastManager);
  }
}
