/*
 * Dagger factory for CookiesManagerFactory. Each get() takes a Context from the stored provider
 * and constructs a new object through newInstance; create() wraps a provider, and newInstance
 * accepts a Context directly.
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
public final class CookiesManagerFactory_Factory implements Factory<CookiesManagerFactory> {
  private final Provider<Context> contextProvider;

  public CookiesManagerFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CookiesManagerFactory get() {
    // The Context comes from the provider on every call, so which context is used is decided by
    // that provider.
    return newInstance(contextProvider.get());
  }

  public static CookiesManagerFactory_Factory create(Provider<Context> contextProvider) {
    return new CookiesManagerFactory_Factory(contextProvider);
  }

  public static CookiesManagerFactory newInstance(Context context) {
    return new CookiesManagerFactory(context);
  }
}
