/*
 * Builds TooltipManager instances for Dagger from two providers. get reads a login manager and an
 * application context from the providers on every call and passes them to newInstance, which calls
 * the injected constructor; create only wraps the providers.
 */
package com.syrolio.managers;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TooltipManager_Factory implements Factory<TooltipManager> {
  private final Provider<LoginManagerContract> loginManagerProvider;

  private final Provider<Context> applicationContextProvider;

  public TooltipManager_Factory(Provider<LoginManagerContract> loginManagerProvider,
      Provider<Context> applicationContextProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public TooltipManager get() {
    // Each call constructs a new TooltipManager, which also reloads the tooltip version map from
    // resources.
    return newInstance(loginManagerProvider.get(), applicationContextProvider.get());
  }

  public static TooltipManager_Factory create(
      Provider<LoginManagerContract> loginManagerProvider,
      Provider<Context> applicationContextProvider) {
    return new TooltipManager_Factory(loginManagerProvider, applicationContextProvider);
  }

  public static TooltipManager newInstance(LoginManagerContract loginManager,
      Context applicationContext) {
    return new TooltipManager(loginManager, applicationContext);
  }
}
