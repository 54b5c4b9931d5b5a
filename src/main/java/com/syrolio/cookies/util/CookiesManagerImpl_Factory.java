/*
 * Dagger factory for CookiesManagerImpl, which needs two inputs: an application Context and a
 * CookiesConfig. get() reads both providers on every call and passes the results to newInstance in
 * that order. create() bundles the two providers into a factory, and newInstance constructs the
 * manager from values the caller already has.
 */
package com.syrolio.cookies.util;

import android.content.Context;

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
public final class CookiesManagerImpl_Factory implements Factory<CookiesManagerImpl> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<CookiesConfig> configProvider;

  public CookiesManagerImpl_Factory(Provider<Context> applicationContextProvider,
      Provider<CookiesConfig> configProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public CookiesManagerImpl get() {
    // The context is read before the config, matching the constructor's parameter order; swapping
    // the providers in create() would not compile, since their types differ.
    return newInstance(applicationContextProvider.get(), configProvider.get());
  }

  public static CookiesManagerImpl_Factory create(Provider<Context> applicationContextProvider,
      Provider<CookiesConfig> configProvider) {
    return new CookiesManagerImpl_Factory(applicationContextProvider, configProvider);
  }

  public static CookiesManagerImpl newInstance(Context applicationContext, CookiesConfig config) {
    return new CookiesManagerImpl(applicationContext, config);
  }
}
