package com.syrolio.dagger.dependency.providers;

import android.content.Context;

import com.ixsafen.android.sdk.capture.IxsafenFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is only recorded here. Each get() calls the module method again, so any
 * single shared IxsafenFactory depends on the component caching this factory's result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UtilityModule_ProvideIxsafenFactoryFactory implements Factory<IxsafenFactory> {
  private final Provider<Context> applicationContextProvider;

  public UtilityModule_ProvideIxsafenFactoryFactory(Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public IxsafenFactory get() {
    // The context is looked up on every get(), not when the factory is built.
    return provideIxsafenFactory(applicationContextProvider.get());
  }

  public static UtilityModule_ProvideIxsafenFactoryFactory create(
      Provider<Context> applicationContextProvider) {
    return new UtilityModule_ProvideIxsafenFactoryFactory(applicationContextProvider);
  }

  public static IxsafenFactory provideIxsafenFactory(Context applicationContext) {
    // If the module method returns null, an exception is thrown here instead of null being
    // injected.
    return Preconditions.checkNotNullFromProvides(UtilityModule.provideIxsafenFactory(applicationContext));
  }
}
