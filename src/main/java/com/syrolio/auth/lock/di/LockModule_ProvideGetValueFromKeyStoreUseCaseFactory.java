/*
 * Produces the GetValueFromKeyStoreUseCase by passing a KeyStoreRepository from the injected
 * provider to LockModule's provide method. get() resolves the repository on every call and hands
 * it to the static helper, which rejects a null result with a NullPointerException. The factory
 * keeps no instance of its own, so repeated get() calls build repeated use cases unless wrapped,
 * as the lock component does with DoubleCheck.
 */
package com.syrolio.auth.lock.di;

import com.syrolio.datastore.keystore.KeyStoreRepository;
import com.syrolio.domain.use_case.GetValueFromKeyStoreUseCase;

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
public final class LockModule_ProvideGetValueFromKeyStoreUseCaseFactory implements Factory<GetValueFromKeyStoreUseCase> {
  private final LockModule module;

  private final Provider<KeyStoreRepository> keyStoreRepositoryProvider;

  public LockModule_ProvideGetValueFromKeyStoreUseCaseFactory(LockModule module,
      Provider<KeyStoreRepository> keyStoreRepositoryProvider) {
    this.module = module;
    this.keyStoreRepositoryProvider = keyStoreRepositoryProvider;
  }

  @Override
  public GetValueFromKeyStoreUseCase get() {
    // The repository lookup runs first; if it throws, the module method is not reached.
    return provideGetValueFromKeyStoreUseCase(module, keyStoreRepositoryProvider.get());
  }

  public static LockModule_ProvideGetValueFromKeyStoreUseCaseFactory create(LockModule module,
      Provider<KeyStoreRepository> keyStoreRepositoryProvider) {
    return new LockModule_ProvideGetValueFromKeyStoreUseCaseFactory(module, keyStoreRepositoryProvider);
  }

  public static GetValueFromKeyStoreUseCase provideGetValueFromKeyStoreUseCase(LockModule instance,
      KeyStoreRepository keyStoreRepository) {
    // A null use case from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideGetValueFromKeyStoreUseCase(keyStoreRepository));
  }
}
