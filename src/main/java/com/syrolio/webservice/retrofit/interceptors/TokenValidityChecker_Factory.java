/*
 * Dagger factory for TokenValidityChecker, which needs no dependencies.
 */
package com.syrolio.webservice.retrofit.interceptors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TokenValidityChecker_Factory implements Factory<TokenValidityChecker> {
  @Override
  public TokenValidityChecker get() {
    return newInstance();
  }

  public static TokenValidityChecker_Factory create() {
    // With no state, one shared factory serves every caller.
    return InstanceHolder.INSTANCE;
  }

  /**
   * Still builds a new checker per call; the singleton scope is only recorded as metadata.
   */
  public static TokenValidityChecker newInstance() {
    return new TokenValidityChecker();
  }

  /**
   * The instance is created when this holder class is first used.
   */
  public static final class InstanceHolder {
    private static final TokenValidityChecker_Factory INSTANCE = new TokenValidityChecker_Factory();

    private InstanceHolder() {}
  }
}
