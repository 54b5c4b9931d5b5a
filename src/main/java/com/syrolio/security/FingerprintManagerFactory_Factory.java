/*
 * Dagger factory for FingerprintManagerFactory, which has no dependencies. create hands out one
 * shared factory kept in a nested holder class. get and newInstance build a new
 * FingerprintManagerFactory on every call.
 */
package com.syrolio.security;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.syrolio.dagger.dependency.ActivityScoped")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FingerprintManagerFactory_Factory implements Factory<FingerprintManagerFactory> {
  @Override
  public FingerprintManagerFactory get() {
    return newInstance();
  }

  public static FingerprintManagerFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FingerprintManagerFactory newInstance() {
    return new FingerprintManagerFactory();
  }

  // The holder's instance is created the first time create runs, and only once.
  private static final class InstanceHolder {
    private static final FingerprintManagerFactory_Factory INSTANCE = new FingerprintManagerFactory_Factory();
  }
}
