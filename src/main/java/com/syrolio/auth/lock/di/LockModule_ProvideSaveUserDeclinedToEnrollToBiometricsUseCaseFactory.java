/*
 * Produces the SaveUserDeclinedToEnrollToBiometricsUseCase by handing LockModule a
 * UserSessionStore from the injected provider. get() resolves the store on every call and
 * delegates to the static helper, which turns a null module result into a NullPointerException.
 * The factory holds only the module and the provider, so each get() builds a new use case unless
 * the caller caches it, as the lock component does with DoubleCheck.
 */
package com.syrolio.auth.lock.di;

import com.syrolio.datastore.sharedPref.UserSessionStore;
import com.syrolio.domain.use_case.SaveUserDeclinedToEnrollToBiometricsUseCase;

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
public final class LockModule_ProvideSaveUserDeclinedToEnrollToBiometricsUseCaseFactory implements Factory<SaveUserDeclinedToEnrollToBiometricsUseCase> {
  private final LockModule module;

  private final Provider<UserSessionStore> userSessionStoreProvider;

  public LockModule_ProvideSaveUserDeclinedToEnrollToBiometricsUseCaseFactory(LockModule module,
      Provider<UserSessionStore> userSessionStoreProvider) {
    this.module = module;
    this.userSessionStoreProvider = userSessionStoreProvider;
  }

  @Override
  public SaveUserDeclinedToEnrollToBiometricsUseCase get() {
    // The store is looked up first; if that lookup throws, the module method never runs.
    return provideSaveUserDeclinedToEnrollToBiometricsUseCase(module, userSessionStoreProvider.get());
  }

  public static LockModule_ProvideSaveUserDeclinedToEnrollToBiometricsUseCaseFactory create(
      LockModule module, Provider<UserSessionStore> userSessionStoreProvider) {
    return new LockModule_ProvideSaveUserDeclinedToEnrollToBiometricsUseCaseFactory(module, userSessionStoreProvider);
  }

  public static SaveUserDeclinedToEnrollToBiometricsUseCase provideSaveUserDeclinedToEnrollToBiometricsUseCase(
      LockModule instance, UserSessionStore userSessionStore) {
    // Callable without a factory instance when a store is already at hand; a null result from the
    // module throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideSaveUserDeclinedToEnrollToBiometricsUseCase(userSessionStore));
  }
}
