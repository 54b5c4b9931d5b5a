/*
 * Dagger factory that builds a TokenAuthenticator from a provided DcaTokenManager and RxEventBus.
 */
package com.syrolio.webservice.retrofit.interceptors;

import com.syrolio.util.eventbus.RxEventBus;
import com.syrolio.webservice.managers.DcaTokenManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, and nothing here caches an authenticator.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TokenAuthenticator_Factory implements Factory<TokenAuthenticator> {
  private final Provider<DcaTokenManager> dcaTokenManagerProvider;

  private final Provider<RxEventBus> rxEventBusProvider;

  public TokenAuthenticator_Factory(Provider<DcaTokenManager> dcaTokenManagerProvider,
      Provider<RxEventBus> rxEventBusProvider) {
    this.dcaTokenManagerProvider = dcaTokenManagerProvider;
    this.rxEventBusProvider = rxEventBusProvider;
  }

  @Override
  public TokenAuthenticator get() {
    // Resolves both providers on every call and passes them in constructor order, token manager
    // first, so each call yields a new authenticator.
    return newInstance(dcaTokenManagerProvider.get(), rxEventBusProvider.get());
  }

  public static TokenAuthenticator_Factory create(
      Provider<DcaTokenManager> dcaTokenManagerProvider, Provider<RxEventBus> rxEventBusProvider) {
    return new TokenAuthenticator_Factory(dcaTokenManagerProvider, rxEventBusProvider);
  }

  /**
   * Takes already resolved dependencies, so it can be used without providers.
   */
  public static TokenAuthenticator newInstance(DcaTokenManager dcaTokenManager,
      RxEventBus rxEventBus) {
    return new TokenAuthenticator(dcaTokenManager, rxEventBus);
  }
}
