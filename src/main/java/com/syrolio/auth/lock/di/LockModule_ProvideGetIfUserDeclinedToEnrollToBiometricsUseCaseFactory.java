/*
 * Produces the GetIfUserDeclinedToEnrollToBiometricsUseCase by handing LockModule a
 * UserSessionStore taken from the injected provider. get() resolves the store on each call and
 * delegates to the static helper, which turns a null module result into a NullPointerException.
 * Nothing is cached here: each get() calls the module again unless the caller wraps this factory,
 * as the lock component does with DoubleCheck.
 */
package com.syrolio.auth.lock.di;

import com.syrolio.datastore.sharedPref.UserSessionStore;
import com.syrolio.domain.use_case.GetIfUserDeclinedToEnrollToBiometricsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.syrolio.auth.lock.di.LockScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LockModule_ProvideGetIfUserDeclinedToEnrollToBiometricsUseCaseFactory implements Factory<GetIfUserDeclinedToEnrollToBiometricsUseCase> {
  private final LockModule module;

  private final Provider<UserSessionStore> userSessionStoreProvider;

  public LockModule_ProvideGetIfUserDeclinedToEnrollToBiometricsUseCaseFactory(LockModule module,
      Provider<UserSessionStore> userSessionStoreProvider) {
    this.module = module;
    this.userSessionStoreProvider = userSessionStoreProvider;
  }

  @Override
  public GetIfUserDeclinedToEnrollToBiometricsUseCase get() {
    // The store is resolved before the module method runs, so a failing store lookup surfaces
    // first and the module is never called.
    return provideGetIfUserDeclinedToEnrollToBiometricsUseCase(module, userSessionStoreProvider.get());
  }

  public static LockModule_ProvideGetIfUserDeclinedToEnrollToBiometricsUseCaseFactory create(
      LockModule module, Provider<UserSessionStore> userSessionStoreProvider) {
    return new LockModule_ProvideGetIfUserDeclinedToEnrollToBiometricsUseCaseFactory(module, userSessionStoreProvider);
  }

  public static GetIfUserDeclinedToEnrollToBiometricsUseCase provideGetIfUserDeclinedToEnrollToBiometricsUseCase(
      LockModule instance, UserSessionStore userSessionStore) {
    // Usable without a factory instance when a store is already at hand; a null use case from the
    // module throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideGetIfUserDeclinedToEnrollToBiometricsUseCase(userSessionStore));
  }
}
