/*
 * Dagger factory that builds DcaTokenManager from four providers. get() wraps the AuthService
 * provider in DoubleCheck.lazy and reads the scheduler provider, context and event bus right away,
 * then passes all four to newInstance. create() and newInstance() are static entry points for
 * wiring code or direct construction. The factory keeps no instance of its own; the Singleton
 * scope is only recorded as metadata.
 */
package com.syrolio.webservice.managers;

import android.content.Context;

import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.util.eventbus.RxEventBus;
import com.syrolio.webservice.retrofit.services.AuthService;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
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
public final class DcaTokenManager_Factory implements Factory<DcaTokenManager> {
  // Kept as a provider so get() can defer it behind Lazy rather than building the auth service
  // immediately.
  private final Provider<AuthService> authServiceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<RxEventBus> eventBusProvider;

  public DcaTokenManager_Factory(Provider<AuthService> authServiceProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<Context> appContextProvider,
      Provider<RxEventBus> eventBusProvider) {
    this.authServiceProvider = authServiceProvider;
    this.schedulerProvider = schedulerProvider;
    this.appContextProvider = appContextProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public DcaTokenManager get() {
    // DoubleCheck.lazy builds the AuthService on the first Lazy.get() and returns that same object
    // afterwards. Each call to get() builds a new manager with its own Lazy.
    return newInstance(DoubleCheck.lazy(authServiceProvider), schedulerProvider.get(), appContextProvider.get(), eventBusProvider.get());
  }

  public static DcaTokenManager_Factory create(
      Provider<AuthService> authServiceProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<Context> appContextProvider, Provider<RxEventBus> eventBusProvider) {
    return new DcaTokenManager_Factory(authServiceProvider, schedulerProvider, appContextProvider, eventBusProvider);
  }

  public static DcaTokenManager newInstance(Lazy<AuthService> authService,
      SchedulerProvider schedulerProvider, Context context, RxEventBus eventBus) {
    return new DcaTokenManager(authService, schedulerProvider, context, eventBus);
  }
}
