/*
 * Produces the SaveInKeyStoreUseCase from a KeyStoreRepository supplied by the injected provider,
 * through LockModule's provide method. get() resolves the repository each time and passes it to
 * the static helper, which throws a NullPointerException if the module returns null. No caching
 * happens in this class; in the lock component the factory is wrapped in DoubleCheck so the use
 * case is built once.
 */
package com.syrolio.auth.lock.di;

import com.syrolio.datastore.keystore.KeyStoreRepository;
import com.syrolio.domain.use_case.SaveInKeyStoreUseCase;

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
public final class LockModule_ProvideSaveInKeyStoreUseCaseFactory implements Factory<SaveInKeyStoreUseCase> {
  private final LockModule module;

  private final Provider<KeyStoreRepository> keyStoreRepositoryProvider;

  public LockModule_ProvideSaveInKeyStoreUseCaseFactory(LockModule module,
      Provider<KeyStoreRepository> keyStoreRepositoryProvider) {
    this.module = module;
    this.keyStoreRepositoryProvider = keyStoreRepositoryProvider;
  }

  @Override
  public SaveInKeyStoreUseCase get() {
    // Resolves the repository before calling into the module, so a repository failure stops the
    // build.
    return provideSaveInKeyStoreUseCase(module, keyStoreRepositoryProvider.get());
  }

  public static LockModule_ProvideSaveInKeyStoreUseCaseFactory create(LockModule module,
      Provider<KeyStoreRepository> keyStoreRepositoryProvider) {
    return new LockModule_ProvideSaveInKeyStoreUseCaseFactory(module, keyStoreRepositoryProvider);
  }

  public static SaveInKeyStoreUseCase provideSaveInKeyStoreUseCase(LockModule instance,
      KeyStoreRepository keyStoreRepository) {
    // A null use case from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSaveInKeyStoreUseCase(keyStoreRepository));
  }
}
