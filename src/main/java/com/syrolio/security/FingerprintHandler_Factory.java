/*
 * Dagger factory for FingerprintHandler. It holds one provider per constructor argument. Each get
 * pulls a value from every provider and passes them in constructor order: security manager,
 * fingerprint manager factory, version checker and context. Nothing is cached here, so every get
 * builds a new handler and the activity scope named in the metadata is not applied by this class.
 */
package com.syrolio.security;

import android.content.Context;

import com.syrolio.managers.SecurityManagerContract;
import com.syrolio.util.AndroidVersionChecker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.syrolio.dagger.dependency.ActivityScoped")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FingerprintHandler_Factory implements Factory<FingerprintHandler> {
  // Providers are stored rather than resolved, so each dependency is only looked up when get runs.
  private final Provider<SecurityManagerContract> securityManagerProvider;

  private final Provider<FingerprintManagerFactory> fingerprintManagerFactoryProvider;

  private final Provider<AndroidVersionChecker> androidVersionCheckerProvider;

  private final Provider<Context> appContextProvider;

  public FingerprintHandler_Factory(Provider<SecurityManagerContract> securityManagerProvider,
      Provider<FingerprintManagerFactory> fingerprintManagerFactoryProvider,
      Provider<AndroidVersionChecker> androidVersionCheckerProvider,
      Provider<Context> appContextProvider) {
    this.securityManagerProvider = securityManagerProvider;
    this.fingerprintManagerFactoryProvider = fingerprintManagerFactoryProvider;
    this.androidVersionCheckerProvider = androidVersionCheckerProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public FingerprintHandler get() {
    // All four providers are resolved again on every call, in this order.
    return newInstance(securityManagerProvider.get(), fingerprintManagerFactoryProvider.get(), androidVersionCheckerProvider.get(), appContextProvider.get());
  }

  // Only stores the providers; nothing is resolved until get.
  public static FingerprintHandler_Factory create(
      Provider<SecurityManagerContract> securityManagerProvider,
      Provider<FingerprintManagerFactory> fingerprintManagerFactoryProvider,
      Provider<AndroidVersionChecker> androidVersionCheckerProvider,
      Provider<Context> appContextProvider) {
    return new FingerprintHandler_Factory(securityManagerProvider, fingerprintManagerFactoryProvider, androidVersionCheckerProvider, appContextProvider);
  }

  // Builds a handler directly from already resolved values, bypassing the providers.
  public static FingerprintHandler newInstance(SecurityManagerContract securityManager,
      FingerprintManagerFactory fingerprintManagerFactory,
      AndroidVersionChecker androidVersionChecker, Context appContext) {
    return new FingerprintHandler(securityManager, fingerprintManagerFactory, androidVersionChecker, appContext);
  }
}
