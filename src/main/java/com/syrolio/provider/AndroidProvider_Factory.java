/*
 * Dagger factory that builds an AndroidProvider from a Context. Each get asks the injected
 * provider for a Context and constructs a new AndroidProvider. The factory caches nothing itself,
 * so the singleton scope recorded in the metadata is not enforced by this class.
 */
package com.syrolio.provider;

import android.content.Context;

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
public final class AndroidProvider_Factory implements Factory<AndroidProvider> {
  private final Provider<Context> contextProvider;

  public AndroidProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidProvider get() {
    return newInstance(contextProvider.get());
  }

  public static AndroidProvider_Factory create(Provider<Context> contextProvider) {
    return new AndroidProvider_Factory(contextProvider);
  }

  public static AndroidProvider newInstance(Context context) {
    return new AndroidProvider(context);
  }
}
