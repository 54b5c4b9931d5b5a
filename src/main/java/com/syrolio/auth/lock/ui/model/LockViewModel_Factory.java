/*
 * Builds LockViewModel objects from four providers of key-store and biometrics-enrollment use
 * cases. The constructor or create stores the providers. Each get then pulls one value from every
 * provider and passes them to newInstance, which calls the LockViewModel constructor. Nothing in
 * this class keeps the result, so every get returns a new view model. The scope annotation only
 * records the LockScope name for Dagger to read.
 */
package com.syrolio.auth.lock.ui.model;

import com.syrolio.domain.use_case.GetIfUserDeclinedToEnrollToBiometricsUseCase;
import com.syrolio.domain.use_case.GetValueFromKeyStoreUseCase;
import com.syrolio.domain.use_case.SaveInKeyStoreUseCase;
import com.syrolio.domain.use_case.SaveUserDeclinedToEnrollToBiometricsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.syrolio.auth.lock.di.LockScope")
@QualifierMetadata
@DaggerGenerated
public final class LockViewModel_Factory implements Factory<LockViewModel> {
  /**
   * The four fields hold providers rather than values, so no use case is resolved when the factory
   * is built, only when get runs.
   */
  private final Provider<SaveInKeyStoreUseCase> saveInKeyStoreUseCaseProvider;

  private final Provider<GetValueFromKeyStoreUseCase> getValueFromKeyStoreUseCaseProvider;

  private final Provider<GetIfUserDeclinedToEnrollToBiometricsUseCase> getIfUserDeclinedToEnrollToBiometricsUseCaseProvider;

  private final Provider<SaveUserDeclinedToEnrollToBiometricsUseCase> saveUserDeclinedToEnrollToBiometricsUseCaseProvider;

  public LockViewModel_Factory(
      Provider<SaveInKeyStoreUseCase> saveInKeyStoreUseCaseProvider,
      Provider<GetValueFromKeyStoreUseCase> getValueFromKeyStoreUseCaseProvider,
      Provider<GetIfUserDeclinedToEnrollToBiometricsUseCase> getIfUserDeclinedToEnrollToBiometricsUseCaseProvider,
      Provider<SaveUserDeclinedToEnrollToBiometricsUseCase> saveUserDeclinedToEnrollToBiometricsUseCaseProvider) {
    this.saveInKeyStoreUseCaseProvider = saveInKeyStoreUseCaseProvider;
    this.getValueFromKeyStoreUseCaseProvider = getValueFromKeyStoreUseCaseProvider;
    this.getIfUserDeclinedToEnrollToBiometricsUseCaseProvider = getIfUserDeclinedToEnrollToBiometricsUseCaseProvider;
    this.saveUserDeclinedToEnrollToBiometricsUseCaseProvider = saveUserDeclinedToEnrollToBiometricsUseCaseProvider;
  }

  @Override
  public LockViewModel get() {
    // Providers are queried in constructor-parameter order on every call. Two calls give two
    // separate LockViewModel objects, each built from whatever the providers return at that
    // moment.
    return newInstance(saveInKeyStoreUseCaseProvider.get(), getValueFromKeyStoreUseCaseProvider.get(), getIfUserDeclinedToEnrollToBiometricsUseCaseProvider.get(), saveUserDeclinedToEnrollToBiometricsUseCaseProvider.get());
  }

  /**
   * Does the same as the constructor: the providers are stored as given, with no null checks or
   * wrapping.
   */
  public static LockViewModel_Factory create(
      Provider<SaveInKeyStoreUseCase> saveInKeyStoreUseCaseProvider,
      Provider<GetValueFromKeyStoreUseCase> getValueFromKeyStoreUseCaseProvider,
      Provider<GetIfUserDeclinedToEnrollToBiometricsUseCase> getIfUserDeclinedToEnrollToBiometricsUseCaseProvider,
      Provider<SaveUserDeclinedToEnrollToBiometricsUseCase> saveUserDeclinedToEnrollToBiometricsUseCaseProvider) {
    return new LockViewModel_Factory(saveInKeyStoreUseCaseProvider, getValueFromKeyStoreUseCaseProvider, getIfUserDeclinedToEnrollToBiometricsUseCaseProvider, saveUserDeclinedToEnrollToBiometricsUseCaseProvider);
  }

  /**
   * Takes use cases that are already resolved, so a view model can be built without any providers,
   * for example from directly supplied instances.
   */
  public static LockViewModel newInstance(SaveInKeyStoreUseCase saveInKeyStoreUseCase,
      GetValueFromKeyStoreUseCase getValueFromKeyStoreUseCase,
      GetIfUserDeclinedToEnrollToBiometricsUseCase getIfUserDeclinedToEnrollToBiometricsUseCase,
      SaveUserDeclinedToEnrollToBiometricsUseCase saveUserDeclinedToEnrollToBiometricsUseCase) {
    return new LockViewModel(saveInKeyStoreUseCase, getValueFromKeyStoreUseCase, getIfUserDeclinedToEnrollToBiometricsUseCase, saveUserDeclinedToEnrollToBiometricsUseCase);
  }
}
